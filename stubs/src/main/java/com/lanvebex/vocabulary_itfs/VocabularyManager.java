// Stand-in for the platform's vocabulary store: the entry point to the store.
package com.lanvebex.vocabulary_itfs;

import com.lanvebex.vocabulary_model.VocabularyAccess;

public class VocabularyManager {
  public static IVocabularyAccess getVocabularyAccess() {
    return VocabularyAccess.getInstance();
  }
}
