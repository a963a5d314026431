// Stand-in for the platform's vocabulary store: a predicate of a vocabulary, with its domain and
// range classes (by URI), its XML Schema data type and its range literals.
package com.lanvebex.vocabulary_model;

import com.lanvebex.ontology_itfs.IOntoLiteral;
import com.lanvebex.vocabulary_itfs.IVocabularyDataType;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

public class VocabularyPredicate extends VocabularyElement implements IVocabularyPredicate {
  String dataType = "";
  List<String> domain = new ArrayList<String>();
  List<String> range = new ArrayList<String>();
  final List<IOntoLiteral> literals = new ArrayList<IOntoLiteral>();
  boolean mappable;

  VocabularyPredicate(Vocabulary vocabulary, String name, String description) {
    super(vocabulary, name, description);
  }

  @Override
  public VocabularyElementType getElementType(Context context) {
    return VocabularyElementType.PREDICATE;
  }

  @Override
  public ArrayList getDomainClasses(Context context) {
    return VocabularyAccess.getInstance().findAll(domain);
  }

  @Override
  public ArrayList getRangeClasses(Context context) {
    return VocabularyAccess.getInstance().findAll(range);
  }

  @Override
  public ArrayList getRangeLiterals(Context context) {
    return new ArrayList<IOntoLiteral>(literals);
  }

  @Override
  public IVocabularyDataType getDataType(Context context) {
    return typeContext -> dataType;
  }

  /** A literal range value and its type. */
  static class Literal implements IOntoLiteral {
    private final String value;
    private final String type;

    Literal(String value, String type) {
      this.value = value;
      this.type = type;
    }

    @Override
    public String getLiteralValue(Context context) {
      return value;
    }

    @Override
    public String getLiteralType(Context context) {
      return type;
    }
  }
}
