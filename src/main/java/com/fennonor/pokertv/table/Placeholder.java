/*
 * Package-private class that declares no fields, constructors or methods of its own.
 */
package com.fennonor.pokertv.table;

class Placeholder {

}
