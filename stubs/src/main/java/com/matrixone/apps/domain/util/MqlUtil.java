// Stand-in for the platform: runs the MQL command shapes this project sends, answering from schema.json.
package com.matrixone.apps.domain.util;

import jakarta.json.JsonObject;
import jakarta.json.JsonString;
import jakarta.json.JsonValue;
import matrix.db.Context;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers MQL commands from the schema.json data through Schema rather than sending them to the
 * platform's server: mqlCommand strips a trailing semicolon and matches the text against a fixed
 * set of shapes (temp query bus, list type, interface or relationship, list property, and run of a
 * script file), and any other command throws FrameworkException, where the platform would run it.
 * The context, trace and history arguments are ignored, so no command depends on the user, role or
 * transaction state. The $1, $2 placeholders are replaced textually by the arguments before
 * matching, and each answer is built as newline-joined lines with no final newline.
 */
public class MqlUtil {
  private static final Pattern ARGUMENT = Pattern.compile("\\$(\\d+)");
  private static final Pattern TEMP_QUERY =
      Pattern.compile("temp query bus (.+?) (\\S+) (\\S+)(?: where (.+))? select (.+?) dump(?: (\\S+))?");
  private static final Pattern MATCHLIST = Pattern.compile("name matchlist const '([^']*)' '([^']+)'");
  private static final Pattern LIST =
      Pattern.compile("list (type|interface|relationship) (\\*|'[^']*')(?: where '([^']*)')? select (.+?)( dump)?");
  private static final Pattern LIST_PROPERTY = Pattern.compile("list property name (\\S+) value (\\S+)");
  private static final Pattern RUN = Pattern.compile("run (.+)");
  private static final Pattern CONDITION = Pattern.compile("\\(?\\s*(!?)\\s*(abstract|kindof\\[([^\\]]+)\\])\\s*\\)?");
  private static final Pattern FROM = Pattern.compile("from\\[([^\\]]+)\\]\\.to\\.(.+)");
  private static final Pattern ATTRIBUTE = Pattern.compile("attribute\\[([^\\]]+)\\](?:\\.value)?");
  private static final Pattern PROPERTY = Pattern.compile("property\\[([^\\]]+)\\]");
  private static final Pattern ATTRIBUTE_SELECT =
      Pattern.compile("attribute\\.(hidden|type|dimension|owner|range|property\\[([^\\]]+)\\])");

  /** Runs the command with $1, $2 ... replaced by the arguments. */
  public static String mqlCommand(Context context, String command, String[] args) throws FrameworkException {
    return mqlCommand(context, command, false, args);
  }

  public static String mqlCommand(Context context, boolean trace, String command, boolean history)
      throws FrameworkException {
    return run(command);
  }

  public static String mqlCommand(Context context, String command, boolean trace, String[] args)
      throws FrameworkException {
    return run(ARGUMENT.matcher(command)
        .replaceAll(m -> Matcher.quoteReplacement(args[Integer.parseInt(m.group(1)) - 1])));
  }

  /** The output has one line per result and no final newline. */
  private static String run(String command) throws FrameworkException {
    String text = command.trim();
    if (text.endsWith(";")) {
      text = text.substring(0, text.length() - 1).trim();
    }
    Matcher m;
    if ((m = TEMP_QUERY.matcher(text)).matches()) {
      return tempQuery(m);
    }
    if ((m = LIST.matcher(text)).matches()) {
      return list(m);
    }
    if ((m = LIST_PROPERTY.matcher(text)).matches()) {
      return listProperty(m.group(1), m.group(2));
    }
    if ((m = RUN.matcher(text)).matches()) {
      return runFile(m.group(1));
    }
    throw new FrameworkException("Unknown command: " + command);
  }

  /** One line per business object: type, name, revision and the selected value, joined by the separator. */
  private static String tempQuery(Matcher m) throws FrameworkException {
    Set<String> names = m.group(4) == null ? null : matchlist(m.group(4));
    String separator = m.group(6) == null ? "," : m.group(6);
    StringJoiner out = new StringJoiner("\n");
    for (JsonObject bus : Schema.businessObjects()) {
      String name = bus.getString("name");
      if (bus.getString("type").equals(m.group(1)) && matches(m.group(2), name)
          && matches(m.group(3), bus.getString("revision")) && (names == null || names.contains(name))) {
        out.add(String.join(separator, m.group(1), name, bus.getString("revision"), select(bus, m.group(5))));
      }
    }
    return out.toString();
  }

  private static boolean matches(String pattern, String value) {
    return pattern.equals("*") || pattern.equals(value);
  }

  /** The names of "(name matchlist const 'N1,N2' ',' OR name matchlist const 'N3' ',')". */
  private static Set<String> matchlist(String where) throws FrameworkException {
    String terms = where.trim();
    if (terms.startsWith("(") && terms.endsWith(")")) {
      terms = terms.substring(1, terms.length() - 1);
    }
    Set<String> names = new HashSet<String>();
    for (String term : terms.split(" OR ")) {
      Matcher m = MATCHLIST.matcher(term.trim());
      if (!m.matches()) {
        throw new FrameworkException("Unsupported where clause: " + where);
      }
      names.addAll(Arrays.asList(m.group(1).split(Pattern.quote(m.group(2)))));
    }
    return names;
  }

  /** attribute[A], attribute[A].value and from[R].to.<selectable> of a business object. */
  private static String select(JsonObject bus, String selectable) throws FrameworkException {
    Matcher m = FROM.matcher(selectable);
    if (m.matches()) {
      JsonObject from = bus.getJsonObject("from");
      JsonObject to = from == null ? null : from.getJsonObject(m.group(1));
      return to == null ? "" : select(to, m.group(2));
    }
    m = ATTRIBUTE.matcher(selectable);
    if (m.matches()) {
      return bus.getJsonObject("attributes").getString(m.group(1), "");
    }
    throw new FrameworkException("Unsupported selectable: " + selectable);
  }

  /**
   * With dump, one comma-separated line of the selected values per admin object. Without, the
   * name of each admin object followed by one "attribute[A].<selectable> = <value>" line per
   * attribute that has a value, selectable after selectable.
   */
  private static String list(Matcher m) throws FrameworkException {
    String kind = m.group(1);
    String name = m.group(2).equals("*") ? null : m.group(2).substring(1, m.group(2).length() - 1);
    String[] selects = m.group(4).trim().split("\\s+");
    StringJoiner out = new StringJoiner("\n");
    for (JsonObject admin : Schema.admins(kind)) {
      String adminName = admin.getString("name");
      if ((name != null && !name.equals(adminName)) || (m.group(3) != null && !where(kind, admin, m.group(3)))) {
        continue;
      }
      if (m.group(5) != null) {
        StringJoiner line = new StringJoiner(",");
        for (String select : selects) {
          line.add(dumpValue(kind, admin, select));
        }
        out.add(line.toString());
      } else {
        out.add(adminName);
        for (String select : selects) {
          attributeLines(kind, adminName, select, out);
        }
      }
    }
    return out.toString();
  }

  /** A where clause of terms "abstract" or "kindof[T]", each maybe negated and in parentheses, joined by "and". */
  private static boolean where(String kind, JsonObject admin, String clause) throws FrameworkException {
    for (String term : clause.trim().split("\\s+and\\s+")) {
      Matcher c = CONDITION.matcher(term.trim());
      if (!c.matches()) {
        throw new FrameworkException("Unsupported where clause: " + clause);
      }
      boolean value = c.group(3) == null ? admin.getBoolean("abstract", false)
          : Schema.lineage(kind, admin.getString("name")).contains(c.group(3));
      if (value != c.group(1).isEmpty()) {
        return false;
      }
    }
    return true;
  }

  private static String dumpValue(String kind, JsonObject admin, String select) throws FrameworkException {
    if (select.equals("name")) {
      return admin.getString("name");
    }
    if (select.equals("kindof")) {
      return Schema.lineage(kind, admin.getString("name")).get(0);
    }
    Matcher p = PROPERTY.matcher(select);
    if (p.matches()) {
      String value = Schema.property(admin, p.group(1));
      return value == null ? "" : p.group(1) + " value " + value;
    }
    throw new FrameworkException("Unsupported selectable: " + select);
  }

  private static void attributeLines(String kind, String adminName, String select, StringJoiner out)
      throws FrameworkException {
    Matcher s = ATTRIBUTE_SELECT.matcher(select);
    if (!s.matches()) {
      throw new FrameworkException("Unsupported selectable: " + select);
    }
    for (String key : Schema.attributes(kind, adminName)) {
      JsonObject attribute = Schema.attribute(key);
      String owner = attribute.getString("owner", "");
      String prefix = "attribute[" + (owner.isEmpty() ? key : key.substring(owner.length() + 1)) + "].";
      if (s.group(2) != null) {
        String value = Schema.property(attribute, s.group(2));
        if (value != null) {
          out.add(prefix + s.group(1) + " = " + s.group(2) + " value " + value);
        }
      } else if (s.group(1).equals("hidden")) {
        out.add(prefix + "hidden = " + (attribute.getBoolean("hidden", false) ? "TRUE" : "FALSE"));
      } else if (s.group(1).equals("range")) {
        List<String> values = attribute.getOrDefault("range", JsonValue.EMPTY_JSON_ARRAY).asJsonArray()
            .getValuesAs(JsonString::getString);
        for (String value : values) {
          out.add(prefix + "range[= " + value + "] = = " + value);
        }
      } else if (!attribute.getString(s.group(1), "").isEmpty()) {
        out.add(prefix + s.group(1) + " = " + attribute.getString(s.group(1)));
      }
    }
  }

  /** "<P> on <kind> <name> value <V>" for each type, interface and relationship with that property value. */
  private static String listProperty(String property, String value) {
    StringJoiner out = new StringJoiner("\n");
    for (String kind : new String[] { "type", "interface", "relationship" }) {
      for (JsonObject admin : Schema.admins(kind)) {
        if (value.equals(Schema.property(admin, property))) {
          out.add(property + " on " + kind + " " + admin.getString("name") + " value " + value);
        }
      }
    }
    return out.toString();
  }

  /** Runs each line of the file that is neither empty nor a '#' comment. */
  private static String runFile(String file) throws FrameworkException {
    List<String> lines;
    try {
      lines = Files.readAllLines(Path.of(file));
    } catch (IOException e) {
      throw new FrameworkException("Cannot read " + file + ": " + e);
    }
    StringJoiner out = new StringJoiner("\n");
    for (String line : lines) {
      if (!line.isBlank() && !line.trim().startsWith("#")) {
        String result = run(line);
        if (!result.isEmpty()) {
          out.add(result);
        }
      }
    }
    return out.toString();
  }
}
