// Stand-in for the platform: translated strings, read from the .properties bundles on the class path.
package com.matrixone.apps.domain.util;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/** A missing bundle or key gives the key itself; there is no fallback to the JVM's default locale. */
public class EnoviaResourceBundle {
  private static final ResourceBundle.Control NO_FALLBACK =
      ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_PROPERTIES);
  private static final String FRAMEWORK = "emxFrameworkStringResource";

  public static String getProperty(Context context, String bundle, Locale locale, String key) {
    try {
      return ResourceBundle.getBundle(bundle, locale, NO_FALLBACK).getString(key);
    } catch (MissingResourceException e) {
      return key;
    }
  }

  /** emxFramework.<Kind>.<name> with spaces as '_', where Kind is adminType capitalized. */
  private static String adminString(String kind, String name, String lang) {
    return getProperty(null, FRAMEWORK, new Locale(lang), ("emxFramework." + kind + "." + name).replace(' ', '_'));
  }

  public static String getTypeI18NString(Context context, String type, String lang) throws MatrixException {
    return adminString("Type", type, lang);
  }

  public static String getAdminI18NString(Context context, String adminType, String name, String lang)
      throws MatrixException {
    return adminString(adminType.substring(0, 1).toUpperCase() + adminType.substring(1), name, lang);
  }

  public static String getAttributeI18NString(Context context, String attr, String lang) throws MatrixException {
    return adminString("Attribute", attr, lang);
  }

  /** emxFramework.Range.<attr>.<value> of each value. */
  public static StringList getAttrRangeI18NStringList(Context context, String attr, StringList values, String lang)
      throws MatrixException {
    StringList strings = new StringList();
    for (String value : values) {
      strings.add(adminString("Range", attr + "." + value, lang));
    }
    return strings;
  }
}
