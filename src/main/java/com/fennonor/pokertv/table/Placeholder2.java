/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fennonor.pokertv.table;

class Placeholder2
{
}
