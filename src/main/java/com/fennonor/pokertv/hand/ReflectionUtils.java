/*
 * Reads and writes fields by name on any object, including private and inherited ones. It locates
 * the field up the class chain and makes it accessible before use. Loading the class also
 * registers a process-wide date converter with Commons BeanUtils.
 */
package com.fennonor.pokertv.hand;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.converters.DateConverter;

public class ReflectionUtils {
  public static Object getField(Object target, String name) {
    Field f = findField(target, name);
    if (f == null)
      throw new IllegalArgumentException("Could not find field [" + name + "] on target [" + target + "]");
    makeAccessible(f);
    // Stays null if the field still cannot be read after makeAccessible.
    Object result = null;
    try {
      result = f.get(target);
    } catch (IllegalAccessException e) {
    }
    return result;
  }

  public static void setField(Object target, String name, Object value) {
    // Throws IllegalArgumentException when no class below Object declares name. A value of the
    // wrong type also makes Field.set throw IllegalArgumentException.
    Field f = findField(target, name);
    if (f == null)
      throw new IllegalArgumentException("Could not find field [" + name + "] on target [" + target + "]");
    makeAccessible(f);
    try {
      f.set(target, value);
    } catch (IllegalAccessException e) {
    }
  }

  protected static void makeAccessible(Field field) {
    // Calls setAccessible only when the field or its declaring class is not public, or the field is
    // final.
    if ((!Modifier.isPublic(field.getModifiers())) || (!Modifier.isPublic(field.getDeclaringClass().getModifiers()))
        || Modifier.isFinal(field.getModifiers())) {
      field.setAccessible(true);
    }
  }

  protected static Field findField(Object target, String name) {
    // The search starts at the runtime class, so a subclass field hides a same-named superclass
    // field. Object's own fields are never searched.
    Class<?> searchType = target.getClass();
    while (!Object.class.equals(searchType)) {
      try {
        return searchType.getDeclaredField(name);
      } catch (NoSuchFieldException e) {
        searchType = searchType.getSuperclass();
      }
    }
    return null;
  }

  static {
    // Date strings in either pattern convert to java.util.Date through ConvertUtils, and this
    // registration replaces any earlier Date converter.
    DateConverter dc = new DateConverter();
    dc.setUseLocaleFormat(true);
    dc.setPatterns(new String[] { "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" });
    ConvertUtils.register(dc, Date.class);
  }
}
