// Stand-in for the platform's vocabulary store: a URI "prefix:fragment", or "#fragment" for a
// reference without prefix. Anything else throws BadVocURIException.
package com.lanvebex.vocabulary_model;

import com.lanvebex.vocabulary_itfs.BadVocURIException;
import com.lanvebex.vocabulary_itfs.IVocabularyURI;

public class VocabularyURI implements IVocabularyURI {
  private final String prefix;
  private final String fragment;

  public VocabularyURI(String uri) {
    String text = uri.trim();
    boolean local = text.startsWith("#");
    int separator = local ? 0 : text.indexOf(':');
    prefix = separator < 0 ? "" : text.substring(0, separator);
    fragment = text.substring(separator + 1).trim();
    if (!local && (prefix.isEmpty() || prefix.matches(".*\\s.*")) || fragment.isEmpty()) {
      throw new BadVocURIException("Bad vocabulary URI: " + uri);
    }
  }

  public String getPrefix() {
    return prefix;
  }

  @Override
  public String getFragment() {
    return fragment;
  }

  @Override
  public String getShortIdentifier() {
    return prefix + ":" + fragment;
  }
}
