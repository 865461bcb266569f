/*
 * Package-private class with no fields or methods.
 */
package com.fennonor.pokertv.net;

class EmptyHolder {

}
