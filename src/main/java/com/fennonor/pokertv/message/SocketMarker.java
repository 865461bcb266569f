/*
 * Declares an empty package-private class with no members.
 */
package com.fennonor.pokertv.message;

class SocketMarker {
}
