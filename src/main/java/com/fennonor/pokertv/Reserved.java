/*
 * Empty package-private class with no fields or methods.
 */
package com.fennonor.pokertv;

class Reserved {

}
