/*
 * Empty package-private class with no members.
 */
package com.fennonor.pokertv.android;

class Stub {
}
