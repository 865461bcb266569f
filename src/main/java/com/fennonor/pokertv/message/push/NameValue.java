/*
 * A serializable pair of strings: a key and its value.
 */
package com.fennonor.pokertv.message.push;

import java.io.Serializable;

public class NameValue implements Serializable {
    public String key;
    public String value;
}
