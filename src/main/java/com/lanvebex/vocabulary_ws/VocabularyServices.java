/*
 * Serves REST endpoints under /access that describe RDF vocabularies and 3DSpace data-model terms,
 * and that import or delete custom vocabularies. The endpoints list vocabularies, classes and
 * predicates, report lineages, and translate names and values. Most handlers open an authenticated
 * Context in try-with-resources and take a two-letter locale from the first Accept-Language
 * header. They then query IVocabularyAccess or run MQL, and return model objects or JSON built by
 * hand. Names under ds6wg: are resolved from MQL attribute listings, the indexer data-model config
 * and resource bundles, through get3dSpacePredicates, addConfigFields and the NLS helpers. Several
 * GET handlers send an ETag built from a name, a fixed version string and the language, and answer
 * 304 when If-None-Match contains it.
 */
package com.lanvebex.vocabulary_ws;

import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicEntityItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicFactory;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicInterfaceItf;
import com.lanvebex.iPLMDictionaryPublicItf.IPLMDictionaryPublicItf;
import com.lanvebex.ontology.GenerateMQL.GenerateVocabularyMQLUtility;
import com.lanvebex.ontology_itfs.IOntoOntology;
import com.lanvebex.ontology_itfs.IOntologyManager;
import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.ontology_itfs.OntologyManagerAccess;
import com.lanvebex.ontologyitf.exception.OntException;
import com.lanvebex.ontologyitf.model.IOntology;
import com.lanvebex.platform.restServices.JsonWebApplicationException;
import com.lanvebex.platform.restServices.RestService;
import com.lanvebex.rdfvocabulary_ws.DicoUtils;
import com.lanvebex.vocabulary_itfs.BadVocURIException;
import com.lanvebex.vocabulary_itfs.IVocabulary;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.IVocabularyClass;
import com.lanvebex.vocabulary_itfs.IVocabularyDataType;
import com.lanvebex.vocabulary_itfs.IVocabularyElement;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;
import com.lanvebex.vocabulary_itfs.IVocabularyURI;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.lanvebex.vocabulary_model.VocabularyAccess;
import com.lanvebex.vocabulary_model.VocabularyURI;
import com.lanvebex.vocabulary_model.VocabularyUtils;
import com.matrixone.apps.domain.util.CacheUtil;
import com.matrixone.apps.domain.util.ContextUtil;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.FrameworkUtil;
import com.matrixone.apps.domain.util.MqlUtil;
import com.matrixone.apps.framework.ui.UIUtil;
import com.matrixone.search.index.config.Config;
import com.matrixone.search.index.config.DataModelConfig;
import com.matrixone.search.index.config.Field;
import com.matrixone.search.index.config.IndexedVault;
import com.matrixone.search.index.config.LatticeObjectIndexedType;
import com.matrixone.search.index.impl.RelationshipLineage;
import com.matrixone.search.index.impl.TypeLineage;

import jakarta.json.Json;
import jakarta.json.JsonArray;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;
import jakarta.json.JsonValue;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.CacheControl;
import jakarta.ws.rs.core.EntityTag;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;

import matrix.db.Context;
import matrix.util.MatrixException;
import matrix.util.StringList;

/**
 * Every path below is relative to /access. getAuthenticatedContext is not declared here, so it
 * comes from RestService; most handlers open it in try-with-resources so the Context is closed on
 * return.
 */
@Path("/access")
public class VocabularyServices extends RestService
{
  /**
   * Strings stored in GeneratedAttr._nature and copied to the predicate's nature. attribute is the
   * default applied in get3dSpacePredicates for fields backed by a real attribute. basic marks a
   * field listed in isBasicField. computed marks an index field whose selectable is neither an
   * attribute nor a basic field.
   */
  protected static final String NATURE_ATTRIBUTE = "attribute";
  protected static final String NATURE_BASIC     = "basic";
  protected static final String NATURE_COMPUTED  = "computed";

  /**
   * @param fieldName MQL field name or UI field uri
   * @return true if the fieldName corresponds to a basic 3DSpace attribute
   */
  private boolean isBasicField(String fieldName)
  {
    // Both lookups are exact and case-sensitive. The first list holds bare selectables as they
    // appear in the index config; the second holds their URI forms. For example, "owner" and
    // "ds6wg:owner" are basic, while "Owner" and "ds6wg:type" are not, because only the ds6w:type
    // spelling is listed and name has no URI entry. addConfigFields calls this with both kinds of
    // string.
    List<String> basicFieldNames = Arrays.asList(
      "majorrevision",
      "project",
      "reservedby",
      "originated",
      "current",
      "ispublished",
      "isbestsofar",
      "modified",
      "reserved",
      "policy",
      "owner",
      "minorrevision",
      "revision",
      "organization",
      "revindex",
      "type",
      "name");
    List<String> basicFieldUris = Arrays.asList(
      "ds6wg:majorrevision",
      "ds6wg:project",
      "ds6wg:reservedby",
      "ds6wg:originated",
      "ds6wg:current",
      "ds6wg:ispublished",
      "ds6wg:isbestsofar",
      "ds6wg:modified",
      "ds6wg:reserved",
      "ds6wg:policy",
      "ds6wg:owner",
      "ds6wg:minorrevision",
      "ds6wg:revision",
      "ds6wg:organization",
      "ds6wg:revindex",
      "ds6w:type");
    
    return basicFieldNames.contains(fieldName) || basicFieldUris.contains(fieldName);
  }

  /*
   * Search for LatticeObjectIndexedType for given typeName
   * typeName represents either a Business Object or a Relationship (based on isRelationship value)
   * The search is based on TypeLineage (or RelationshipLineage)
   */
  private static LatticeObjectIndexedType getBOIndexedType(Context context, IndexedVault vault, String typeName, boolean isRelationship)
  {
    // Returns the indexed entry of the most derived type in the lineage that the vault indexes. It
    // returns null when the lineage cannot be read or when no type in it is indexed; both failures
    // are only printed to stderr.
    LatticeObjectIndexedType objIndexedType = null;

    // initialize a String object to store the lineage
    String lineage = null;
    try
    {
      // Business types and relationships have separate lineage sources and separate vault tables,
      // so the same flag chooses both here and in the loop below.
      if(!isRelationship)
      {
        // get type lineage for a BO
        lineage = TypeLineage.getLineage(context, typeName);
      }
      else
      {
        // get type lineage for a relationship
        lineage = RelationshipLineage.getLineage(context, typeName);
      }
    }
    catch (MatrixException me)
    {
      // The exception is not rethrown. lineage stays null, so the else branch below prints a
      // second message before null is returned.
      System.err.println("Exception while getting config fields for type " + typeName + " : " + me.getMessage());
    }

    // The lineage holds type names joined by the character with code 7. If it splits into [Root,
    // Mid, Leaf], the loop asks the vault for Leaf, then Mid, then Root, and breaks on the first
    // non-null answer. A subtype with its own index entry therefore wins over its ancestors.
    if (lineage != null && !lineage.isEmpty())
    {
      // split type lineage to get type names in a table
      String[] parentTypeName_Table = lineage.split(String.valueOf((char)7));

      // check for the first found value according to type lineage (start from child to parent)
      for (int i = parentTypeName_Table.length - 1; i >= 0; i--)
      {
        if(!isRelationship)
        {
          // get object indexed type
          objIndexedType = vault.indexedBusinessObjectType(parentTypeName_Table[i]);
        }
        else
        {
          // get relationship indexed type
          objIndexedType = vault.indexedRelationshipType(parentTypeName_Table[i]); 
        }
        
        if (objIndexedType != null)
        {
          // stop searching after first find
          break;
        }
      }
    }
    else
    {
      System.err.println("Exception while getting config fields for type " + typeName + ". Unable to load lineage");
    }
    // A null result makes addConfigFields empty its whole attribute map.
    return objIndexedType;
  }

  
  /*
   * Add attributes declared in the indexer data model config as generatedAttributes
   */
  private void addConfigFields(Context context, String businessTypeName, Map<String, GeneratedAttr> generatedAttributes, boolean isRelationship) throws Exception
  {
    // Reconciles the attribute map built by get3dSpacePredicates with the fields the indexer
    // declares for the type. Attributes with a matching indexed field are kept and tagged,
    // index-only fields are added as new entries, and every other key is removed. The map is
    // changed in place and is keyed by attribute name or index field name. Any exception is
    // printed and swallowed, so the caller continues with the map as it stood when the exception
    // was raised.
    try
    {
      // get data model config
      DataModelConfig dataModelConfig = (DataModelConfig)Config.getInstance(context, Config.ConfigType.DataModelConfig);

      // Collects the keys to keep. The final pass removes every map key missing from this list, so
      // any branch that puts into the map must also add the key here.
      ArrayList<String> uris = new ArrayList<String>(); // names of the attributes to keep
      
      // get (object or relationship) indexed type for businessTypeName
      LatticeObjectIndexedType objIndexedType = getBOIndexedType(context, dataModelConfig.indexedVaults()[0], businessTypeName, isRelationship);
      // With no indexed type nothing can be shown, so the map is emptied. Removing keys while
      // iterating a copy of the key set avoids a ConcurrentModificationException on the live map.
      if (objIndexedType == null)
      {
        HashMap<String, GeneratedAttr> hashmap = new HashMap<String, GeneratedAttr>(generatedAttributes);
        for (Iterator<String> iterator = hashmap.keySet().iterator(); iterator.hasNext();)
        {
          String attrName = iterator.next();
          generatedAttributes.remove(attrName); // remove the attribute from result model
        }
        return;
      }
      // get indexed fields of businessTypeName
      for (Field indexedField : objIndexedType.indexedFields())
      {
        // The raw attribute map of the field is read as strings. A missing hidden key gives null,
        // and only a hidden value of true (in any case) hides the field.
        Map indexAttrs = indexedField.getAttributes();
        if (indexAttrs != null)
        {
          // get hidden, searchable and sixw mapping of the field
          String hidden = (String)indexAttrs.get("hidden");
          boolean searchable = indexedField.isSearchable();
          String sixw = (String)indexAttrs.get("sixw");

          // Do not add the field if it is hidden, not searchable or if it doesn't have a sixW mapping
          if(hidden == null || hidden.compareToIgnoreCase("true") != 0)
          {
            if(true == searchable)
            {
              // A field goes on only if it is visible, searchable, has a non-empty sixw mapping,
              // and is not named interface (in any case). A field failing any test adds nothing to
              // uris, so its attribute is removed at the end.
              if(null != sixw && !sixw.equals("") && 0 != indexedField.getName().compareToIgnoreCase("interface"))
              {
                // The selectable tells the indexer where it can find the data
                String selectable = indexedField.getSelectable();
                // example of expected indexation string: attribute[TEST ATTRIBUTE INDEX MODEL]
                if( selectable.startsWith("attribute[") )
                {
                  // Get attribute name, it may be prefixed by its owner type
                  String rawAttributeName = selectable.replace("attribute[","").replace("]","");
  
                  // Splits an owner-qualified name at the first dot. From
                  // attribute[MyType.Weight], rawAttributeName is MyType.Weight, attributeName is
                  // Weight and maturedSubTypeName is MyType. From attribute[Weight], both names
                  // are Weight and the owner is empty. The replace calls remove every ] in the
                  // selectable.
                  String attributeName = rawAttributeName;
                  String maturedSubTypeName = "";
                  int firstDot = attributeName.indexOf(".");
                  if(0 <= firstDot)
                  {
                    attributeName = rawAttributeName.substring(firstDot+1);
                    maturedSubTypeName = rawAttributeName.substring(0, firstDot);
                  }
                  // Map keys are bare attribute names, so the owner prefix plays no part in this
                  // lookup. The test below treats a field as virtual when sixw names the index
                  // field rather than the attribute. For example, a field WeightIdx with
                  // selectable attribute[Weight] and sixw ds6wg:WeightIdx becomes a new entry
                  // keyed WeightIdx.
                  GeneratedAttr att = generatedAttributes.get(attributeName);
                  // the sixw mapping is based on the index field name and not on the attribute name
                  if( !sixw.equals("ds6wg:"+rawAttributeName) && sixw.equals("ds6wg:"+indexedField.getName()))
                  {
                    // virtual attribute, we use the name of the index field as attribute name
                    GeneratedAttr dummyCustomAtt = new GeneratedAttr(indexedField.getName());
                    // GeneratedAttr starts with the bare XML Schema namespace as range, so
                    // setRange completes it once here, for instance to the namespace followed by
                    // dateTime. The same mapping from field type codes is repeated below for
                    // fields without an attribute.
                    int indexAttrType = indexedField.getType();
                    if (indexAttrType == 3 || indexAttrType == 4)
                      dummyCustomAtt.setRange("dateTime");
                    else if (indexAttrType == 1 || indexAttrType == 2)
                      dummyCustomAtt.setRange("double");
                    else if (indexAttrType == 6 || indexAttrType == 7)
                      dummyCustomAtt.setRange("boolean");
                    else
                      dummyCustomAtt.setRange("string");
                    dummyCustomAtt.setURI(sixw);
                    // try to get the nls from indexfield name instead of attribute name because attribute name could be a custom name
                    String trad = VocabularyUtils.getResourceProperty(context, "emxFrameworkStringResource", context.getLocale(), "emxFramework.FullTextSearch." + indexedField.getName());
                    // A result that starts with its own key prefix counts as a missing
                    // translation. The name is then resolved as a 3DSpace attribute, using the
                    // owner prefix split off above.
                    if (trad == null || trad.startsWith("emxFramework.FullTextSearch."))
                      trad = getAttributeNLS(context, attributeName, maturedSubTypeName, context.getLocale());
                    dummyCustomAtt.setNLS(trad);
                    // Only the index field name goes into uris here. An entry keyed by the
                    // underlying attribute name is therefore removed at the end unless another
                    // field keeps it.
                    generatedAttributes.put(indexedField.getName(), dummyCustomAtt);
                    uris.add(indexedField.getName());
                  }
                  else
                  {
                    // An existing attribute is kept only when owner plus name equals the raw
                    // selectable. get3dSpacePredicates stores _owner with a trailing dot, so owner
                    // MyType. and name Weight match attribute[MyType.Weight]. An attribute of
                    // another owner hits continue and never reaches uris.
                    if( att != null )
                    {
                      if( (att._owner+att._name).equals(rawAttributeName))
                      {
                        // the field is declared with the attribute or its owner type name
                        if( sixw != null && null == att._uri )
                        {
                          // A URI already set, for instance from the attribute's IPML.SIXW
                          // property, is kept. sixw only fills a URI that is still null.
                          att.setURI(sixw);
                        }
                        // we alter the nature of the field
                        att.setNature(VocabularyServices.NATURE_ATTRIBUTE);
                        // The raw, owner-qualified name becomes the selectable, which overrides
                        // the owner-plus-name default applied later in get3dSpacePredicates.
                        att.setSelectable(rawAttributeName);
                      }
                      else
                      {
                        continue; // next field
                      }      
                    }
                    
                    // This is also reached when the map has no entry for the name; the name is
                    // then listed in uris but adds nothing to the map.
                    uris.add(attributeName);
                  }
                }
                else
                {
                  // field with no related attribute, basic 3DSpace fields are named by their selectable
                  String attributeName = indexedField.getName();
                  // Fields without attribute[...] are keyed by their index field name. Basic
                  // fields such as owner or current are the exception: they are keyed by the
                  // selectable itself.
                  if( isBasicField(selectable) )
                  {
                    // 3DSpace attribute
                    attributeName = selectable;
                  }
                  // let's create it!
                  GeneratedAttr completCustomAtt = new GeneratedAttr(attributeName);
                  int indexAttrType = indexedField.getType();
                  if (indexAttrType == 3 || indexAttrType == 4)
                    completCustomAtt.setRange("dateTime");
                  else if (indexAttrType == 1 || indexAttrType == 2)
                    completCustomAtt.setRange("double");
                  else if (indexAttrType == 6 || indexAttrType == 7)
                    completCustomAtt.setRange("boolean");
                  else
                    completCustomAtt.setRange("string");

                  // NLS is set here only for ds6wg: mappings. A basic one such as ds6wg:owner
                  // reads key x3DSpaceNlsResources.Attribute.BusinessType.owner; any other reads
                  // the field's FullTextSearch key. Entries with other prefixes leave NLS empty,
                  // and get3dSpacePredicates resolves it later.
                  if( null != sixw )
                  {
                    completCustomAtt.setURI(sixw);
                    // sixw starting with ds6wg: brings the NLS from the 3DSpace resource files
                    if( sixw.startsWith("ds6wg:"))
                    {
                      if( isBasicField(sixw) )
                      {
                        // let's get the NLS from the x3dspace bundle as it is a basic attribute
                        completCustomAtt.setNLS(EnoviaResourceBundle.getProperty(context,
                            "x3DSpaceNlsResources",
                            context.getLocale(),
                            "x3DSpaceNlsResources.Attribute.BusinessType."+sixw.replace("ds6wg:","")));
                      }
                      else
                      {
                        completCustomAtt.setNLS(VocabularyUtils.getResourceProperty(context, "emxFrameworkStringResource", context.getLocale(), "emxFramework.FullTextSearch." + indexedField.getName()));
                      }
                    }
                  }

                  // Basic fields keep their selectable. Computed fields leave it empty, so
                  // get3dSpacePredicates later falls back to owner plus name as the selectable.
                  if( isBasicField(selectable) )
                  {
                    completCustomAtt.setNature(VocabularyServices.NATURE_BASIC);
                    completCustomAtt.setSelectable(selectable);
                  }
                  else
                  {
                    completCustomAtt.setNature(VocabularyServices.NATURE_COMPUTED);
                  }
                  // put replaces any earlier entry with the same key, including an attribute
                  // collected from MQL.
                  generatedAttributes.put(attributeName, completCustomAtt);
                  uris.add(attributeName);
                }
              }
            }
          }
        }
      }

      // keep only the attributes found in the config
      HashMap<String, GeneratedAttr> generatedAttributesCopy = new HashMap<String, GeneratedAttr>(generatedAttributes);
      // Iterating a copy lets entries be removed from the live map without a
      // ConcurrentModificationException.
      for (Iterator<String> iterator = generatedAttributesCopy.keySet().iterator(); iterator.hasNext();) {
        String attrName = iterator.next();
        if (!uris.contains(attrName))
          generatedAttributes.remove(attrName);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }  

  /**
   * Attribute URIs whose values are organization names. GetPredicatesNLSValues answers them with
   * the Title of the Organization object of that name instead of a vocabulary translation.
   */
  private static final String[] URIS_FOR_ORGANIZATIONS_ARRAY = { "ds6w:org", "ds6w:organizationResponsible", "ds6w:company", "ds6w:Company", "ds6w:companyResponsible", "ds6w:companyMembership", "ds6w:businessUnitResponsible", "ds6w:impactedBusinessUnit", "ds6w:supplierResponsible", "ds6w:supplier", "ds6w:Supplier", "ds6w:manufacturer", "ds6w:vendor", "ds6w:customer", "ds6w:buyerCompany", "ds6wg:Division", "ds6wg:Department" };
  private static final Set<String> URIS_FOR_ORGANIZATIONS_SET = new HashSet<String>(Arrays.asList(URIS_FOR_ORGANIZATIONS_ARRAY));
  /**
   * Collabspace URIs, answered with the Title of the PnOProject whose name matches the value.
   */
  private static final String[] URIS_FOR_COLLABSPACES_ARRAY = { "ds6w:project" };
  private static final Set<String> URIS_FOR_COLLABSPACES_SET = new HashSet<String>(Arrays.asList(URIS_FOR_COLLABSPACES_ARRAY));
  /**
   * Positional MQL template: $1 type, $2 name pattern, $3 revision pattern, $4 where clause, $5
   * selectable. getBusinessObjectTitles reads each dumped line as comma-separated fields, taking
   * the second as the name and the fourth as the title.
   */
  private static final String TEMP_QUERY_BUS = "temp query bus $1 $2 $3 where $4 select $5 dump";
  private static final String ORGANIZATION = "Organization";
  private static final String PNOPROJECT = "PnOProject";
  private static final String DDDSPACE = "3DSpace/";
  private static final String COMMA = ",";
  private static final String EMPTY_STRING = "";
  /**
   * Key of the shared cache map. Its values are SimpleEntry pairs of title and the time in
   * milliseconds when the title was stored.
   */
  private static final String KEY_TITLES_CACHE = "CollabSpaceAndOrganizationTitles";
  private static final String STAR = "*";
  private static final String ATTRIBUTE_TITLE = "attribute[Title]";
  /**
   * A matchlist clause with an empty list and comma as separator. buildNamePattern inserts names
   * between the first two quotes.
   */
  private static final String INIT_WHERE_CLAUSE = "(name matchlist const '' ',')";
  /**
   * Inserted after a full list of names. The leading quote closes that list and its separator
   * argument, and the rest opens a new matchlist joined by OR, whose list becomes the next
   * insertion point.
   */
  private static final String MORE_WHERE_CLAUSE = "' ',' OR name matchlist const '";
  
  // Fills tpMap (keys == uris) with the titles found in the cache and with the names that cannot be queried,
  // and builds the where clause matching the names of the remaining uris.
  // Returns an empty string when no name is left to query.
  /*
   * Typically, a title is not translated.
   * However, there are a few cases where we need the title of a business object:
   *  - Organization
   *  - CollabSpace (project)
   */
  private String buildNamePattern(JsonArray inputUris, JsonObjectBuilder tpMap,
                                  Map cachedObjInfo, boolean isProject,
                                  Map<String, String> uris2StrippedNamesMap,
                                  Set<String> previouslySolvedUris) {
    // Index 23 is the second quote of INIT_WHERE_CLAUSE, so the first name lands inside the empty
    // list. posInsertBusNameList then advances by each inserted length, so it always sits just
    // before the list's closing quote.
    StringBuilder namePattern = new StringBuilder(INIT_WHERE_CLAUSE);
    // names are inserted between the first two quotes of the where clause
    int posInsertBusNameList = 23;
    // namePos counts only names actually inserted. Cached and unqueryable uris do not count, so
    // the 256-name split depends only on queried names.
    int i, namePos = 0;
    for (i = 0; i < inputUris.size(); i++) {
        String uri = inputUris.getString(i);
        String strippedName = uri;

        // collabspace uris may be of the form "<prefix>:3DSpace/<name>"
        if (isProject && uri.contains(DDDSPACE))
          strippedName = uri.substring(uri.lastIndexOf(DDDSPACE) + DDDSPACE.length());
        // Every uri gets a mapping, including uris later solved from the cache, because
        // getBusinessObjectTitles uses the map to match query results. With isProject,
        // pno:3DSpace/MyProject maps to MyProject; every other uri maps to itself.
        uris2StrippedNamesMap.put(uri, strippedName);

        String cachedTitle = null;
        // Only organization titles are read from the cache. Collabspace names are always queried,
        // although getBusinessObjectTitles still writes their titles to the cache.
        if (!isProject){
          // caching optimization
          synchronized (this) {
            // Reads happen under the same lock as the writes in getBusinessObjectTitles. An entry
            // older than 8 * 3600 * 1000 = 28,800,000 ms is ignored but left in the map; the next
            // successful query overwrites it.
            AbstractMap.SimpleEntry entry = (AbstractMap.SimpleEntry) cachedObjInfo.get(strippedName);
            if (entry != null) {
              // 8h expiration
              if (System.currentTimeMillis() - ((Long) entry.getValue()).longValue() < 8 * 3600 * 1000)
                cachedTitle = (String) entry.getKey();
            }
          }
        }

        // A cached title answers the uri and marks it solved, so the query results are not applied
        // to it a second time.
        if( null != cachedTitle )
        {
          tpMap.add(uri, cachedTitle);
          previouslySolvedUris.add(uri);
          continue;
        }
        
        // If the name cannot be put in the name list, let's keep the name as title
        if (strippedName.isEmpty() || strippedName.contains(COMMA) || strippedName.contains("'")) {
            // A comma would split the name inside the matchlist, and a quote would end the const
            // string. Such names, and empty ones, are therefore answered with the name itself and
            // kept out of the query.
            tpMap.add(uri, strippedName);
            previouslySolvedUris.add(uri);
            continue;
        }

        // After 256 names, we need to issue a new name list 
        if (namePos > 0) {
            // Names 2 to 256 get a comma before them. Name 257 (namePos 256) gets
            // MORE_WHERE_CLAUSE instead, which gives (name matchlist const 'n1,...,n256' ',' OR
            // name matchlist const 'n257' ','). The same happens again every 256 names.
            if (namePos % 256 == 0) {
                namePattern.insert(posInsertBusNameList, MORE_WHERE_CLAUSE);
                posInsertBusNameList += MORE_WHERE_CLAUSE.length();
            } else {
                namePattern.insert(posInsertBusNameList, COMMA);
                posInsertBusNameList++;
            }
        }
        namePattern.insert(posInsertBusNameList, strippedName);
        posInsertBusNameList += strippedName.length();
        namePos++;
    }
    // An unchanged length means no name was inserted; the empty string tells the caller to skip
    // the query.
    return (namePattern.length() == INIT_WHERE_CLAUSE.length()) ? EMPTY_STRING : namePattern.toString();
  }    
  
  /**
   * Fills tpMap with a uri-to-title entry for each input uri. buildNamePattern first answers
   * cached or unqueryable names, one MQL query then covers the rest, and the name itself is used
   * wherever no non-empty title comes back. New titles are written to the shared cache map, which
   * is stored back at the end.
   */
  private void getBusinessObjectTitles(Context context, String busTypeName, JsonArray inputUris, JsonObjectBuilder tpMap) throws Exception
  {
    Map cachedObjInfo = CacheUtil.getCacheMap(context, KEY_TITLES_CACHE);
    Map<String, String> uris2StrippedNamesMap = new HashMap<String, String>();
    Set<String> previouslySolvedUris = new HashSet<String>();
    // Prepare the query pattern
    String initNamePattern = buildNamePattern(inputUris, tpMap, cachedObjInfo, busTypeName.equals(PNOPROJECT), uris2StrippedNamesMap, previouslySolvedUris);
    // If there was no remaining non-cached item, leave
    if( initNamePattern.isEmpty() )
      return;
    // Query the database with a list of names
    String lines = MqlUtil.mqlCommand(context, TEMP_QUERY_BUS, new String[] {busTypeName, STAR, STAR, initNamePattern , ATTRIBUTE_TITLE});
    // Now construct a name/title Map
    Map<String, String> dbCollectedTitles = new HashMap<String, String>();
    // Lines without a comma are skipped. split with limit -1 keeps a trailing empty field, so a
    // line that ends with an empty title still has a fourth element; the empty title is then
    // treated as not found.
    for (String line : lines.split("\\n")) {
        if (line.contains(COMMA)) {
            String[] words = line.split(COMMA, -1);
            // name -> title
            dbCollectedTitles.put(words[1], words[3]);
        }
    }
    // Push newly found titles into the tpMap + sync cache
    for (int i = 0; i < inputUris.size(); i++) {
        // The second pass follows input order. Uris already solved by buildNamePattern are
        // skipped, so their cached or fallback values are not added to tpMap a second time.
        String uri = inputUris.getString(i);
        // Has it been already addressed in the above optimization phase?
        if (previouslySolvedUris.contains(uri))
            continue;
        String strippedName = uris2StrippedNamesMap.get(uri);
        String title = dbCollectedTitles.get(strippedName);
        if (title != null && !title.isEmpty()) {
            tpMap.add(uri, title);
            // store in cache
            synchronized (this) {
              // The title is stored under the stripped name with the current time, which starts a
              // new 8-hour validity window. The lock matches the read in buildNamePattern.
              cachedObjInfo.put(strippedName, new AbstractMap.SimpleEntry<>(title, Long.valueOf(System.currentTimeMillis())));
            }
        } else {
            // no title found, keep the name
            tpMap.add(uri, strippedName);
            // This fallback makes sure every queried uri gets an entry in tpMap; only non-empty
            // titles are cached.
            System.out.println( "WARNING: getBusinessObjectTitles: no title found for " + busTypeName +" " + uri );
        }
    }
    // cache storage sync
    CacheUtil.setCacheMap(context, KEY_TITLES_CACHE, cachedObjInfo);
  }  
  

  @Deprecated
  @GET
  @Produces(MediaType.TEXT_PLAIN)
  @Path("/Ping")
  public Response Ping(@jakarta.ws.rs.core.Context HttpServletRequest servletReq) {
    // Liveness check that answers 200 with the plain text Alive without opening a Context.
    return Response.ok("Alive").build();
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.TEXT_PLAIN })
  @Path("/Instances")
  public Response getInstances(@jakarta.ws.rs.core.Context HttpServletRequest servletReq)
  {
    // Returns class info for the instance relationships found by getInstanceRelations, in the
    // context locale. Any failure gives a bare 500 with no body.
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      ArrayList<String> instanceRelations = getInstanceRelations(context);
      VocabularyContent content = new VocabularyContent();
      DicoUtils.fillInstanceInfo(context, content.getVocabularyClassInfo(), instanceRelations, context.getLocale());
      return Response.ok(content).build();
    } catch (Exception e) {
      return Response.status(500).build();
    }
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, "application/ds-json" })
  @Path("/Vocabularies")
  public Response SearchVocabularies(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                     @DefaultValue("NS") @QueryParam("filter") String filter,
                                     @DefaultValue("") @QueryParam("names") String vocabularyNames) {

    // Names are required unless filter is ALL (in any case). Apart from this check, filter only
    // selects the get-all path: a search by names always passes VocabularyFilter.ALL.
    if (vocabularyNames.isEmpty() && !filter.equalsIgnoreCase(IVocabularyAccess.VocabularyFilter.ALL.name())) {
      return Response.status(Status.BAD_REQUEST).entity("Empty input vocabulary names list").build();
    }

    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null) {
        return Response.status(Status.UNAUTHORIZED).build();
      }
      try {
        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        ArrayList<IVocabulary> IVocabularyresult = null;

        // Empty names with filter ALL list every vocabulary; otherwise the names are split by
        // DicoUtils.getItems and searched.
        if (vocabularyNames.isEmpty() && filter.equalsIgnoreCase(IVocabularyAccess.VocabularyFilter.ALL.name())) {
          IVocabularyresult = vcbAccess.getAllVocabularies(context);
        } else {
          // the list associated with the parameter names
          ArrayList<String> names = DicoUtils.getItems(vocabularyNames);
  
          // search the vocabularies by name
          IVocabularyresult = vcbAccess.searchVocabularies(context, IVocabularyAccess.VocabularyFilter.ALL, names);
        }
        
        // A null or empty result, for example when none of the names exist, gives 400.
        if (IVocabularyresult != null && !IVocabularyresult.isEmpty()) {
          Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
          Locale outLocale = context.getLocale();
          // Only the first two characters of the first Accept-Language value are kept, so
          // "fr-FR,en;q=0.9" gives fr.
          if (browserLangs.hasMoreElements()) {
            String language = (String) browserLangs.nextElement();
            language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
            outLocale = new Locale(language);
          }

          VocabularyInfoList vcbContent = new VocabularyInfoList();
          // Loop on the iPLMVocabulary objects list to set the client list of vocabularies
          for (IVocabulary iPLMVocabulary : IVocabularyresult) {
            // Create the client vocabulary objet to be added to the list.
            VocabularyInfo vcbInfo = new VocabularyInfo();
            // Set the information on the client object.
            vcbInfo.setName(iPLMVocabulary.getVocabularyName(context));
            // The NLS name and description use the Accept-Language locale. The description is set
            // only when it is non-empty.
            vcbInfo.setNlsName(iPLMVocabulary.getNLSName(context, outLocale));
            String desc = iPLMVocabulary.getDescription(context, outLocale);
            if (desc != null && !desc.isEmpty())
              vcbInfo.setDescription(desc);
            vcbInfo.setNamespace(iPLMVocabulary.getNamespace(context));
            vcbInfo.setCustom(iPLMVocabulary.isCustom(context));
            // Add the client vocabulary object to the list.
            vcbContent.getVocabularyInfo().add(vcbInfo);
          }
          // These headers ask clients and intermediaries not to keep the list.
          return Response.ok(vcbContent).header("Cache-Control", "no-cache, no-store, must-revalidate").header("Pragma", "no-cache").build();
        } else {
          return Response.status(Status.BAD_REQUEST).entity("Non-existing input vocabulary name").build();
        }

      } catch (Exception e) {
        // Errors after the context is open give 500 with the exception text. Failures opening or
        // closing the context reach the outer catch and give 500 with no body.
        return Response.serverError().entity(e.toString()).build();
      }

    } catch (Exception e) {
      return Response.status(500).build();
    }
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON + ";charset=UTF-8", "application/ds-json" })
  @Path("/VocabularyContent")
  public Response LoadVocabularyContent(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, @DefaultValue("") @QueryParam("name") String vocabularyName) {
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null) {
        return Response.status(Status.UNAUTHORIZED).build();
      }
      try {
        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        ArrayList<IVocabulary> IVocabularyresult = null;

        // the list associated with the parameter names
        ArrayList<String> names = new ArrayList<String>();
        // A single name is searched with a null filter, and the response needs exactly one match.
        names.add(vocabularyName);

        // search the vocabulary by name
        IVocabularyresult = vcbAccess.searchVocabularies(context, null, names);

        // Zero or several matches give 400 after a trace entry. The locale derived below affects
        // only the description.
        if (IVocabularyresult != null && IVocabularyresult.size() == 1) {
          Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
          Locale outLocale = context.getLocale();
          if (browserLangs.hasMoreElements()) {
            String language = (String) browserLangs.nextElement();
            language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
            outLocale = new Locale(language);
          }

          IVocabulary voc = IVocabularyresult.get(0);

          VocabularyContent vocabularyContent = new VocabularyContent();
          VocabularyInfo vocabularyInfo = new VocabularyInfo();
          vocabularyInfo.setName(voc.getVocabularyName(context));
          String desc = voc.getDescription(context, outLocale);
          if (desc != null && !desc.isEmpty())
            vocabularyInfo.setDescription(desc);
          vocabularyInfo.setNamespace(voc.getNamespace(context));
          vocabularyContent.setVocabularyInfo(vocabularyInfo);

          // All elements of the vocabulary are fetched and split by the NAME of their element
          // type. Elements that are neither predicate nor class are left out of the content.
          ArrayList<? extends IVocabularyElement> vocabularyElements = voc.getElements(context, IVocabularyElement.VocabularyElementType.ANY);

          for (IVocabularyElement vocabularyElement : vocabularyElements) {

            String vocabularyElementType = vocabularyElement.getElementType(context).NAME();

            if (vocabularyElementType.equals(IVocabularyElement.VocabularyElementType.PREDICATE.NAME())) {
              VocabularyPredicateInfo voi = new VocabularyPredicateInfo();

              voi.setName(vocabularyElement.getElementName(context));
              voi.setType(vocabularyElementType);
              voi.setDescription(vocabularyElement.getDescription(context));

              // get the element URI
              IVocabularyURI vocabularyElementURI = vocabularyElement.getURI(context);
              // An element without a URI is reported with the literal Undefined. A parent without
              // a URI, or no parent at all, gives an empty parentUri.
              if (vocabularyElementURI != null)
                voi.setUri(vocabularyElementURI.getShortIdentifier());
              else
                voi.setUri("Undefined");

              // get the element parent (must be predicate)

              IVocabularyPredicate elementPredicate = (IVocabularyPredicate) vocabularyElement;
              // The parent is cast to a predicate, so a predicate's parent is expected to be a
              // predicate as well.
              IVocabularyPredicate parentElement = (IVocabularyPredicate) elementPredicate.getParent(context);
              if (parentElement != null) {
                IVocabularyURI vocabularyParentElementURI = parentElement.getURI(context);
                if (vocabularyParentElementURI != null)
                  voi.setParentUri(vocabularyParentElementURI.getShortIdentifier());
                else
                  voi.setParentUri("");
              } else {
                voi.setParentUri("");
              }

              // get predicate range values
              ArrayList predicateRangeValues = elementPredicate.getRangeLiterals(context);
              // The enumerated literal values of the range go into rangeValues, and the range
              // classes go into range.
              PredicateRestrictionValues pri = new PredicateRestrictionValues();

              // fill in range values information
              DicoUtils.fillLiteralInfo(context, pri.getLiteralInfo(), predicateRangeValues);

              // add restriction values information
              voi.setRangeValues(pri);

              // get predicate range classes
              ArrayList predicateRangeClasses = elementPredicate.getRangeClasses(context);
              // Range classes are reported as a union. When there are none, the datatype name is
              // added to the same restriction, so range holds either classes or a single datatype.
              PredicateRestrictionClasses prc = new PredicateRestrictionClasses();
              prc.setScope("Range");
              prc.setOperator("Union");
              DicoUtils.fillClassesURI(context, prc.getClasses(), predicateRangeClasses);

              // add restriction classes information
              voi.setRange(prc);

              // if no range classes are found, look for range datatype
              if (predicateRangeClasses == null || predicateRangeClasses.size() <= 0) {
                IVocabularyDataType vpdt = null;
                String vocabularyDataTypeName = "";
                vpdt = elementPredicate.getDataType(context);
                if (vpdt != null)
                  vocabularyDataTypeName = vpdt.getVocabularyDataTypeName(context);

                if (vpdt != null && !vocabularyDataTypeName.equals("")) {
                  prc.getDataTypes().add(vocabularyDataTypeName);
                }
              }

              // get predicate domain classes
              ArrayList predicateDomainClasses = elementPredicate.getDomainClasses(context);
              // Domain classes are reported the same way, also as a union.
              PredicateRestrictionClasses prc2 = new PredicateRestrictionClasses();
              prc2.setScope("Domain");
              prc2.setOperator("Union");
              DicoUtils.fillClassesURI(context, prc2.getClasses(), predicateDomainClasses);

              // add domain classes information
              voi.setDomain(prc2);

              vocabularyContent.getVocabularyPredicateInfo().add(voi);

            } else if (vocabularyElementType.equals(IVocabularyElement.VocabularyElementType.CLASS.NAME())) {
              VocabularyClassInfo vci = new VocabularyClassInfo();

              vci.setName(vocabularyElement.getElementName(context));
              vci.setType(vocabularyElementType);
              vci.setDescription(vocabularyElement.getDescription(context));

              // get the element URI
              IVocabularyURI vocabularyElementURI = vocabularyElement.getURI(context);
              if (vocabularyElementURI != null)
                vci.setUri(vocabularyElementURI.getShortIdentifier());
              else
                vci.setUri("Undefined");

              // get the element parent (must be class)

              IVocabularyClass elementClass = (IVocabularyClass) vocabularyElement;
              IVocabularyClass parentElement = (IVocabularyClass) elementClass.getParent(context);
              if (parentElement != null) {
                IVocabularyURI vocabularyParentElementURI = parentElement.getURI(context);
                if (vocabularyParentElementURI != null)
                  vci.setParentUri(vocabularyParentElementURI.getShortIdentifier());
                else
                  vci.setParentUri("");
              } else {
                vci.setParentUri("");
              }

              vocabularyContent.getVocabularyClassInfo().add(vci);

            }
          }

          return Response.ok(vocabularyContent).build();
        } else {
          context.printTrace("rest", "### VocabularyServices::LoadVocabularyContent vocabulary not found - " + names);
          return Response.status(400).build();
        }
      } catch (Exception e) {
        return Response.serverError().entity(e.toString()).build();
      }

    } catch (Exception e) {
      return Response.status(500).build();
    }
  }

  @Deprecated
  @GET
  @Produces(MediaType.TEXT_PLAIN)
  @Path("/PredicateLineage")
  public Response GetPredicateLineageFromURI(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, @DefaultValue("") @QueryParam("uri") String predicateURI) {
    Response resp = null;
    // Answers text/plain with the ancestor URIs of exactly one predicate, joined by / in the order
    // getAncestors returns them. For example, ancestors ex:a and ex:b give ex:a/ex:b.
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null) {
        return Response.status(Status.UNAUTHORIZED).build();
      }

      try {
        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        ArrayList<IVocabularyElement> vocabularyElements = null;

        // the list associated with the parameter names
        ArrayList<String> uris = new ArrayList<String>();
        uris.add(predicateURI);

        // get elements related to URI
        vocabularyElements = vcbAccess.getElementsFromURIs(context, uris);
        // A null lookup is traced as an error. The size check below turns both null and any count
        // other than one into 400.
        if (vocabularyElements == null)
          context.printTrace("rest", "*** ERROR: VocabularyServices:PredicateLineage predicate not found" + predicateURI);
        else
          context.printTrace("rest", "*** INFO: Size of elems is: " + vocabularyElements.size());
        if (vocabularyElements != null && vocabularyElements.size() == 1) {
          IVocabularyElement vocabularyElement = vocabularyElements.get(0);
          // A single element that is not a predicate also leaves resp null, which gives 400 below.
          if (vocabularyElement != null && vocabularyElement instanceof IVocabularyPredicate) {
            IVocabularyPredicate predicate = (IVocabularyPredicate) vocabularyElement;
            ArrayList<? extends IVocabularyElement> ancestors = predicate.getAncestors(context);
            StringBuffer vocabularyLineageNames = new StringBuffer();

            // generate lineage names
            for (IVocabularyElement a : ancestors) {
              if (vocabularyLineageNames.length() > 0) {
                vocabularyLineageNames.append("/");
              }
              IVocabularyURI vocabularyElementURI = a.getURI(context);
              if (vocabularyElementURI != null)
                vocabularyLineageNames.append(vocabularyElementURI.getShortIdentifier());
            }

            resp = Response.ok(vocabularyLineageNames.toString()).build();

          }
        }
        if (resp == null)
          resp = Response.status(400).build();

      } catch (Exception e) {
        e.printStackTrace();
        resp = Response.serverError().entity(e.toString()).build();
      }

    } catch (Exception e) {
      // A failure opening the context gives a bare 500.
      resp = Response.status(500).build();
    }
    return resp;

  }

  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/ElementsNLSNames")
  public Response GetElementsNLSNamesFromURIs(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArray) {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      // The body is split into URIs by DicoUtils.getURIs. ds6wg: URIs are moved to their own list
      // because they name 3DSpace types and attributes, which getElementFromDico resolves from the
      // data dictionary instead of from vocabularies.
      if (context != null) {

        // split the request String into a items list
        ArrayList<String> urisList = DicoUtils.getURIs(urisArray);

        // 3DSpace types and attributes are resolved from the dictionary
        ArrayList<String> attributeTypes = new ArrayList<String>();
        for (String ur : urisList) {
          if (ur.startsWith("ds6wg:")) {
            attributeTypes.add(ur);
          }
        }
        urisList.removeAll(attributeTypes);

        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = context.getLocale();
        if (browserLangs.hasMoreElements()) {
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        }

        VocabularyElementNLSInfoList resultUrisNLS = new VocabularyElementNLSInfoList();

        if (!urisList.isEmpty()) {
          // Elements come from vocabularies. Predicates also report their datatype with the XML
          // Schema namespace removed, so a type ending in #string is sent as string, together with
          // the response language.
          ArrayList<IVocabularyElement> vocabularyElements = vcbAccess.getElementsFromURIs(context, urisList);
          for (IVocabularyElement vocabularyElement : vocabularyElements) {
            VocabularyElementNLSInfo elementNLSInfo = new VocabularyElementNLSInfo();
            elementNLSInfo.setUri(vocabularyElement.getURI(context).getShortIdentifier());
            elementNLSInfo.setNlsName(vocabularyElement.getNLSName(context, outLocale));
            elementNLSInfo.setType(vocabularyElement.getElementType(context).NAME());
            if (vocabularyElement.getElementType(context).NAME().equalsIgnoreCase(IVocabularyElement.VocabularyElementType.PREDICATE.NAME())) {
              elementNLSInfo.setDataType(((IVocabularyPredicate) vocabularyElement).getDataType(context)
                  .getVocabularyDataTypeName(context).replace("http://www.w3.org/2001/XMLSchema#", ""));
              elementNLSInfo.setLang(outLocale.getLanguage());
            }
            resultUrisNLS.getVocabularyElementNLSInfo().add(elementNLSInfo);
          }
        }

        if (!attributeTypes.isEmpty()) {
          for (String ur : attributeTypes) {
            // The prefix is removed for the dictionary lookup and put back on the reported uri, so
            // clients get back the form they sent.
            VocabularyElementNLSInfo elementNLSInfo = getElementFromDico(context, outLocale, ur.replace("ds6wg:", ""));
            elementNLSInfo.setUri(ur);
            resultUrisNLS.getVocabularyElementNLSInfo().add(elementNLSInfo);
          }
        }

        // The answer is 400 only when neither source resolved anything. Otherwise Content-Language
        // carries the language used.
        if (resultUrisNLS.getVocabularyElementNLSInfo() != null && resultUrisNLS.getVocabularyElementNLSInfo().size() != 0) {
          resp = Response.ok(resultUrisNLS).header("Content-Language", outLocale.getLanguage()).build();
        } else {
          resp = Response.status(Status.BAD_REQUEST).entity("Non existing predicates URI list").build();
        }
      } else {
        resp = Response.status(Status.UNAUTHORIZED).build();
      }
    } catch (Exception e) {
      System.err.println(e.getStackTrace());
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  @POST
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML })
  @Path("/ElementsNLSNamesNew")
  @Deprecated
  public Response GetElementsNLSNamesFromURIsNew(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArray) {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context != null) {
        // Unlike ElementsNLSNames, ds6wg: URIs are not split off here: every URI goes to the
        // vocabulary lookup.
        ArrayList<String> urisList = DicoUtils.getURIs(urisArray);
        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = context.getLocale();
        if (browserLangs.hasMoreElements()) {
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        }

        ArrayList<IVocabularyElement> vocabularyElements = vcbAccess.getElementsFromURIs(context, urisList);
        // No element found gives 400.
        if (vocabularyElements.isEmpty()) {
          return Response.status(Status.BAD_REQUEST).entity("Non existing predicates URI list").build();
        }

        // The answer is a JSON object keyed by short URI. JsonObjectBuilder.add replaces an
        // earlier value for the same key, so an element returned twice appears once.
        JsonObjectBuilder rootObjectBuilder = Json.createObjectBuilder();
        for (IVocabularyElement vocabularyElement : vocabularyElements) {
          JsonObjectBuilder oElementJsonObjectBuilder = Json.createObjectBuilder();
          VocabularyElementNLSInfo elementNLSInfo = new VocabularyElementNLSInfo();
          String curi = vocabularyElement.getURI(context).getShortIdentifier();
          elementNLSInfo.setUri(vocabularyElement.getURI(context).getShortIdentifier());
          elementNLSInfo.setNlsName(vocabularyElement.getNLSName(context, outLocale));
          elementNLSInfo.setType(vocabularyElement.getElementType(context).NAME());
          elementNLSInfo.setLang(outLocale.getLanguage());
          if (vocabularyElement.getElementType(context).NAME().equalsIgnoreCase(IVocabularyElement.VocabularyElementType.PREDICATE.NAME())) {
            IVocabularyPredicate predicate = (IVocabularyPredicate) vocabularyElement;
            elementNLSInfo.setDataType(predicate.getDataType(context).getVocabularyDataTypeName(context)
                .replace("http://www.w3.org/2001/XMLSchema#", ""));
            // dataType is present only for predicates, with the XML Schema namespace removed.
            oElementJsonObjectBuilder.add("dataType", predicate.getDataType(context).getVocabularyDataTypeName(context)
                .replace("http://www.w3.org/2001/XMLSchema#", ""));
          }
          oElementJsonObjectBuilder.add("uri", vocabularyElement.getURI(context).getShortIdentifier());
          oElementJsonObjectBuilder.add("nlsName", vocabularyElement.getNLSName(context, outLocale));
          oElementJsonObjectBuilder.add("type", vocabularyElement.getElementType(context).NAME());
          oElementJsonObjectBuilder.add("lang", outLocale.getLanguage());
          rootObjectBuilder.add(curi, oElementJsonObjectBuilder.build());
        }
        // The JSON is sent as a string with an explicit application/json type, and
        // Content-Language holds the language used.
        resp = Response.ok().type("application/json").entity(rootObjectBuilder.build().toString())
                       .header("Content-Language", outLocale.getLanguage()).build();
      } else {
        resp = Response.status(Status.UNAUTHORIZED).build();
      }
    } catch (Exception e) {
      System.err.println(e.getStackTrace());
      // Any error gives a bare 500.
      resp = Response.status(500).build();
    }
    return resp;
  }

  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON, "application/ds-json" })
  @Path("/PredicateValue")
  public Response GetPredicatesNLSValues(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArrayParam) {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context != null) {
        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = null;
        if (browserLangs.hasMoreElements()) {
          // Only the first two characters of the first Accept-Language value are kept, so
          // "fr-FR,en;q=0.9" gives fr. A shorter value gives the context locale's language.
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? context.getLocale().getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        } else {
          outLocale = context.getLocale();
        }

        // An empty body gives 204 before any lookup.
        if (urisArrayParam == null || urisArrayParam.isEmpty()) {
          return Response.status(Status.NO_CONTENT).build();
        }

        JsonObjectBuilder rootValuesByAttributes = Json.createObjectBuilder();
        IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
        // The body is a JSON object from attribute URI to an array of raw values, such as
        // {"ds6w:org":["OrgA"]}. The answer maps each URI to an object from raw value to display
        // value.
        JsonObject rootObjectParam = DicoUtils.stringToObject(urisArrayParam);
        Set<String> attributeCollection = rootObjectParam.keySet();
        if (attributeCollection == null)
          return Response.status(Status.NO_CONTENT).build();

        Iterator<String> it = attributeCollection.iterator();
        while (it.hasNext()) {
          JsonObjectBuilder oldValueNewValueByAttributesName = Json.createObjectBuilder();
          String attributeForValues = it.next();

          // Organization and collabspace URIs with a non-empty array are answered with business
          // object titles. Any other URI translates each string value in turn and skips values
          // that are not strings.
          JsonArray vals = rootObjectParam.getJsonArray(attributeForValues);
          // organizations and collabspaces are displayed with the title of their business object
          if (URIS_FOR_ORGANIZATIONS_SET.contains(attributeForValues) && vals.size() > 0) {
            getBusinessObjectTitles(context, ORGANIZATION, vals, oldValueNewValueByAttributesName);
          } else if (URIS_FOR_COLLABSPACES_SET.contains(attributeForValues) && vals.size() > 0) {
            getBusinessObjectTitles(context, PNOPROJECT, vals, oldValueNewValueByAttributesName);
          } else {
            for (int i = 0; i < vals.size(); i++) {
              if (vals.get(i).getValueType() == JsonValue.ValueType.STRING) {
                String oldValue = vals.getString(i);
                String newValue;
                // ds6wg: URIs are 3DSpace attributes; getNLSForRange translates them with the
                // prefix removed. Every other URI goes to the vocabulary value translation.
                if (!attributeForValues.contains("ds6wg:"))
                  newValue = vcbAccess.getNLSForValue(context, attributeForValues, oldValue, outLocale);
                else
                  newValue = getNLSForRange(context, attributeForValues.replace("ds6wg:", ""), oldValue, outLocale);
                // Double quotes in the raw value are backslash-escaped in the key, so a value a"b
                // is sent under the key a\"b.
                oldValueNewValueByAttributesName.add(oldValue.replace("\"", "\\\""), newValue);
              }
            }
          }
          // Every URI from the body appears in the answer, even when none of its values was
          // translated.
          rootValuesByAttributes.add(attributeForValues, oldValueNewValueByAttributesName.build());
        }
        return Response.ok().type("application/ds-json").entity(rootValuesByAttributes.build().toString())
                       .header("Content-Language", outLocale.getLanguage()).build();
      } else {
        resp = Response.status(Status.UNAUTHORIZED).build();
      }
    } catch (Exception e) {
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/PredicatesNLSNames")
  public Response GetPredicatesNLSNames(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,@DefaultValue("") @QueryParam("name") String vocabularyName)
  {
    Response resp = null;
    try(Context context=getAuthenticatedContext(servletReq,false);)
    {
      // Returns the NLS names of a vocabulary's predicates under HTTP caching rules. The ETag is
      // built from the vocabulary name, a fixed version string and the language. Caching is public
      // with a 300-second max age and must-revalidate, and the answer varies on Accept-Language.
      Enumeration browserLangs=servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
      Locale outLocale=context.getLocale();
      String language=outLocale.getLanguage();
      // if there is a language list from the browser
      if(browserLangs.hasMoreElements())
      {
      // keep the first language of a list like fr-FR,en;q=0.9,en-US;q=0.8
      language=(String)browserLangs.nextElement();
      // Without the header, language stays the context language; setLang reports this same value
      // below.
      language=language.length()<2?outLocale.getLanguage():language.substring(0,2);
      outLocale=new Locale(language);
      }
      // The CacheControl class sets/gets the value of the Cache-Control header
      final CacheControl cc=new CacheControl();
      // Indicates that the cache MUST revalidate the resource
      cc.setMustRevalidate(true);
      // setPrivate(false) leaves out the private directive, and the answers below also set a
      // Cache-Control header of Public explicitly.
      cc.setPrivate(false);

      // 60 * 5 = 300 seconds.
      cc.setMaxAge(60 * 5);

      EntityTag tag=null;

      String version="R2019x";
      // Get an entity tag that identifies this specific representation of the version of the (TPX+lang)
      String etagVoc=vocabularyName+version+outLocale.getLanguage();
      // The EntityTag class represents the value of an HTTP entity tag
      tag=new EntityTag(etagVoc);

      // Get the value of the header identified by the parameter name
      Enumeration eTag=servletReq.getHeaders("If-None-Match");
      // Only the first If-None-Match header is read, and the test is a substring match. A quoted
      // or W/ weak form of the tag therefore also matches and yields 304 with the same caching
      // headers. For vocabulary myVoc in French, the tag is myVoc, the version string and fr
      // concatenated.
      String clientTag="";
      // If the Enumeration is not empty
      if(eTag.hasMoreElements())
      {
      clientTag=(String)eTag.nextElement();
      }
      // If the client tag obtained from servletrequest contains the etag
      if(clientTag.indexOf(etagVoc)>=0)
      {
      // the client copy is up to date
      return Response.status(Status.NOT_MODIFIED).cacheControl(cc).tag(tag).header(HttpHeaders.VARY,HttpHeaders.ACCEPT_LANGUAGE).header(HttpHeaders.CONTENT_LANGUAGE,outLocale.getLanguage()).header(HttpHeaders.CACHE_CONTROL,"Public").build();
      }

      IVocabularyAccess vcbAccess=VocabularyManager.getVocabularyAccess();

      // Predicates of the named vocabulary. A null or empty list leads to the 200 fallback with
      // one blank element below.
      ArrayList<IVocabularyPredicate> listVocabPredicates = vcbAccess.getVocabularyPredicates(context, vocabularyName);

      if (listVocabPredicates != null && listVocabPredicates.size() > 0) {
        // Create the client vocabulary content object
        VocabularyNLSContent vocabularynlsContent = new VocabularyNLSContent();
        // Create the client vocabulary objet to be added to the list.
        VocabularyInfo vcbInfo = new VocabularyInfo();

        // Set the information on the client nls content object.
        vcbInfo.setName(vocabularyName);
        
        // A null first entry gives 400; a later entry whose URI is null is simply skipped.
        if( listVocabPredicates.get(0) != null)
        {
          // set the vocabulary information
          vocabularynlsContent.setVocabularyInfo(vcbInfo);

          // loop on the predicates list to get predicates properties.
          for (IVocabularyPredicate vocabularyPredicate : listVocabPredicates) {
            IVocabularyURI vocabularyElementURI = vocabularyPredicate.getURI(context);
            if (vocabularyElementURI != null) {
              VocabularyElementNLSInfo nlsInfo = new VocabularyElementNLSInfo();

              nlsInfo.setUri(vocabularyElementURI.getShortIdentifier());
              nlsInfo.setType("Predicate");
              nlsInfo.setNlsName(vocabularyPredicate.getNLSName(context, outLocale));
              // language is the two-letter header prefix or the context language, the same value
              // held by outLocale.
              nlsInfo.setLang(language);
              // Add the client vocabulary object to the list.
              vocabularynlsContent.getVocabularyElementNLSInfo().add(nlsInfo);

            }

          }

          // The 200 answer carries the ETag, Content-Language and Vary on Accept-Language, so
          // caches also key on the language header.
          resp = Response.ok(vocabularynlsContent).cacheControl(cc).tag(tag).language(outLocale)
                         .header(HttpHeaders.VARY, HttpHeaders.ACCEPT_LANGUAGE)
                         .header(HttpHeaders.CONTENT_LANGUAGE, outLocale.getLanguage())
                         .header(HttpHeaders.CACHE_CONTROL,"Public").build();
        }
        else
        {
          resp=Response.status(400).build();
        }
      } else {
          // An unknown or empty vocabulary still answers 200 with a list holding one blank
          // element. It carries the same ETag and cache control, so a repeat request with that tag
          // gets 304.
          VocabularyNLSContent oEmptyResponse = new VocabularyNLSContent();

          // Create the client vocabulary objet
          VocabularyInfo vcbInfo = new VocabularyInfo();
          vcbInfo.setName(vocabularyName);
          
          VocabularyElementNLSInfo elementNlsInfo = new VocabularyElementNLSInfo();
          // Add an empty element to the list.
          oEmptyResponse.getVocabularyElementNLSInfo().add(elementNlsInfo);
          resp=Response.ok(oEmptyResponse).cacheControl(cc).tag(tag).build();
      }
    }
    catch(Exception e)
    {
      // Any error gives 500 with the exception text.
      resp=Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  /**
   * Returns the NLS of a range value of a 3DSpace attribute
   * @param attrName name of the attribute
   * @param oldValue range value
   * @return the translated value, or the value itself if no translation is found
   */
  private String getNLSForRange(Context context, String attrName, String oldValue, Locale locale)
  {
    // Tries three lookups; each counts as a miss when its result still contains the bundle name.
    // First the x3DSpaceNlsResources range key, then the attribute range translation, then the
    // emxFramework range key; if all three miss, the raw value is returned. For attribute Color
    // and value Dark Red, the first key is x3DSpaceNlsResources.Range.Color.Dark_Red, because
    // spaces in the whole key become underscores.
    String nlsValue = oldValue;
    
    nlsValue = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, ("x3DSpaceNlsResources.Range."+attrName+"."+oldValue).replace(" ", "_"));
    
    StringList sl = new StringList();
    sl.add(oldValue);
    
    if( nlsValue.contains( "x3DSpaceNlsResources") )
    {
      try {
        // Reads the first entry of the translation list built for the single value. On a
        // MatrixException, nlsValue keeps the first lookup's result, which still holds the bundle
        // name, so the emxFramework lookup runs next.
        nlsValue = (String) EnoviaResourceBundle.getAttrRangeI18NStringList(context, attrName, sl, locale.getLanguage() ).get(0);
      } catch (MatrixException e) {
        e.printStackTrace();
      }
      if( nlsValue == null || nlsValue.isEmpty() || nlsValue.contains( "x3DSpaceNlsResources") || nlsValue.contains( "emxFramework") )
      {
          // Unlike the first key, this one keeps spaces. A result still containing emxFramework
          // counts as missing, and the raw value is returned.
          nlsValue = EnoviaResourceBundle.getProperty(context, "emxFrameworkStringResource", locale, "emxFramework.Range."+attrName+"."+oldValue);
          if (nlsValue.contains("emxFramework"))
            nlsValue = oldValue;
      }
    }
    return nlsValue;
  }

  /*
   * Returns the relationships exposed to programmers, searchable and of instanciation nature
   */
  private ArrayList<String> getInstanceRelations(Context context)
  {
    ArrayList<String> instanceRelations = new ArrayList<String>();
    String sRes = "";
    // Dumps one comma-separated line per relationship. Each line holds the name, the
    // CustomerExposition, IPML.Searchable and IPML.RelationNature values where set, and then the
    // kindof. An MQL failure is printed and leaves sRes empty, which gives an empty list.
    String cmd = "list relationship * select name property[CustomerExposition] property[IPML.Searchable] property[IPML.RelationNature] kindof dump;";
    try {
      sRes = MqlUtil.mqlCommand(context, true, cmd, true);
    } catch (FrameworkException e) {
      e.printStackTrace();
    }
    // Example: the line R1,CustomerExposition value Programmer,IPML.Searchable value
    // Yes,IPML.RelationNature value Instanciation,... adds R1 to the result.
    StringTokenizer lines = new StringTokenizer(sRes, "\n");
    while (lines.hasMoreTokens()) {
      String line = lines.nextToken();
      StringTokenizer fields = new StringTokenizer(line, ",");
      String relName = fields.nextToken();
      while (fields.hasMoreTokens()) {
        String field = fields.nextToken();
        // Fields are scanned one by one, and anything other than a programmer exposition (in any
        // case) is passed over. When Searchable is absent, the field right after the exposition is
        // the one tested as the nature.
        if (field.replace("CustomerExposition value ", "").equalsIgnoreCase("programmer"))
          field = fields.nextToken();
        else
          continue;
        // continue resumes the scan at the next field, so a non-searchable relationship is left
        // out unless a later field again reads as a programmer exposition.
        if (field.replace("IPML.Searchable value ", "").equalsIgnoreCase("no"))
          continue;
        if (field.replace("IPML.Searchable value ", "").equalsIgnoreCase("yes"))
          field = fields.nextToken();
        // PLMInstance is matched as a whole field, so the kindof column is accepted when no nature
        // property precedes it.
        if (!field.replace("IPML.RelationNature value ", "").equalsIgnoreCase("instanciation") && !field.equalsIgnoreCase("PLMInstance"))
          continue;
        // Adding the name does not stop the scan of the line.
        instanceRelations.add(relName);
      }
    }
    return instanceRelations;
  }

  /*
   * Returns the concrete types (and interfaces if withInterfaces) exposed to programmers and searchable
   */
  private ArrayList<String> getConcreteExposedTypes(Context context, boolean withInterfaces)
  {
    ArrayList<String> exposedTypes = new ArrayList<String>();
    // Selects non-abstract types that are not kinds of PLMPort or PLMConnection, one name per dump
    // line. With withInterfaces, the names of non-abstract interfaces are appended to the same
    // text.
    String typesCmd = "list type * where '(!abstract) and (!kindof[PLMPort]) and (!kindof[PLMConnection]) ' select name dump;";
    String sTypes = "";
    String sExposed = "";
    String sNotSearchable = "";
    try {
      sTypes = MqlUtil.mqlCommand(context, true, typesCmd, true);
      if (withInterfaces) {
        sTypes = sTypes + MqlUtil.mqlCommand(context, true, "list interface * where '!abstract' select name dump;", true);
      }
      // The property listings return lines such as CustomerExposition on type T value Programmer
      // and IPML.Searchable on type T value No; the loops below strip the fixed text to recover T.
      // An MQL failure is printed and leaves the strings not yet read empty.
      sExposed = MqlUtil.mqlCommand(context, true, "list property name CustomerExposition value Programmer", true);
      sNotSearchable = MqlUtil.mqlCommand(context, true, "list property name IPML.Searchable value No", true);
    } catch (FrameworkException e) {
      e.printStackTrace();
    }

    // admin objects exposed to programmers
    List<String> exposedNames = new ArrayList<String>();
    StringTokenizer exposedLines = new StringTokenizer(sExposed, "\n");
    while (exposedLines.hasMoreTokens()) {
      String line = exposedLines.nextToken();
      String adminName;
      if (line.startsWith("CustomerExposition on type ")) {
        adminName = line.replaceFirst("CustomerExposition on type ", "").replaceFirst(" value Programmer", "");
      } else if (withInterfaces && line.startsWith("CustomerExposition on interface ")) {
        adminName = line.replaceFirst("CustomerExposition on interface ", "").replaceFirst(" value Programmer", "");
      } else {
        continue;
      }
      if (!adminName.isEmpty())
        exposedNames.add(adminName);
    }

    // admin objects which are not searchable
    List<String> notSearchableNames = new ArrayList<String>();
    StringTokenizer notSearchableLines = new StringTokenizer(sNotSearchable, "\n");
    while (notSearchableLines.hasMoreTokens()) {
      String line = notSearchableLines.nextToken();
      String adminName;
      if (line.startsWith("IPML.Searchable on type ")) {
        adminName = line.replaceFirst("IPML.Searchable on type ", "").replaceFirst(" value No", "");
      } else if (withInterfaces && line.startsWith("IPML.Searchable on interface ")) {
        adminName = line.replaceFirst("IPML.Searchable on interface ", "").replaceFirst(" value No", "");
      } else {
        continue;
      }
      if (!adminName.isEmpty())
        notSearchableNames.add(adminName);
    }

    StringTokenizer typeLines = new StringTokenizer(sTypes, "\n");
    while (typeLines.hasMoreTokens()) {
      String typeName = typeLines.nextToken();
      // A type is returned when it is exposed to programmers and not marked non-searchable.
      // Matching uses the full name, and a VPLMtyp/ prefix is then removed from the returned name,
      // so VPLMtyp/Foo is listed as Foo.
      if (exposedNames.contains(typeName) && !notSearchableNames.contains(typeName))
        exposedTypes.add(typeName.replace("VPLMtyp/", ""));
    }
    return exposedTypes;
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/VocabularyClasses")
  public Response LoadVocabularyClasses(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                        @DefaultValue("") @QueryParam("name") String vocabularyName,
                                        @DefaultValue("false") @QueryParam("includeInstances") boolean includeInstances) {
    // Gives the same answer as ClassesNLSNames, with includeInstances passed as withInstances.
    return GetClassesNLSNames(servletReq, vocabularyName, includeInstances);
  }

  @POST
  @Consumes({ MediaType.APPLICATION_XML, MediaType.TEXT_PLAIN })
  @Produces({ MediaType.APPLICATION_JSON, "application/ds-json" })
  @Path("/CustomVocabulary")
  public Response ImportNewVocabualry(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String rdfContent) {
    // Import without admin rights: ImportVocabulary still checks the create rights.
    return ImportVocabulary(servletReq, rdfContent, false);
  }

  /**
   * Creates a vocabulary from RDF content. Checks run in this order: authentication, CSRF token,
   * admin rights when asAdmin, then create rights; each failure throws a JSON error with its code.
   * The context is not managed by try-with-resources because the finally block resets the
   * vocabulary cache, aborts any open transaction, shuts the context down and deletes the
   * temporary files.
   */
  protected Response ImportVocabulary(HttpServletRequest servletReq, String rdfContent, Boolean asAdmin)
  {
    // The context is opened outside try-with-resources; the finally block below shuts it down.
    Context context = getAuthenticatedContext(servletReq, asAdmin);
    if (context == null) {
      throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA001",
          "Authentication error. Please login before calling the service.");
    }
    try {
      DicoUtils.checkCSRF(context, servletReq);
    } catch (Exception e) {
      throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA002", "Invalid or Missing CSRF token.");
    }
    try {
      if (asAdmin && !DicoUtils.validateAdminContext(context)) {
        throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA003",
            "User has no privileges to do the job: user is not admin or does not have CSV license.");
      }
      DicoUtils.checkCreateVocabsAccess(context);
    } catch (Exception e) {
      throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA003",
          "User has no privileges to do the job: user is not admin or does not have CSV license.");
    }
    File rdfFile = null;
    File genCommandsFile = null;
    File remCommandsFile = null;
    try {
      // A transaction already open on the context is aborted, so the import runs in the
      // transaction started below.
      if (ContextUtil.isTransactionActive(context)) {
        ContextUtil.abortTransaction(context);
      }
      // the RDF content is parsed from a temporary file
      rdfFile = File.createTempFile("importedRDFStream", ".rdf");
      // VocabularyAccess is cast to the model class because resetCache is called on it. The RDF is
      // written to the temp file and the writer is closed before parsing.
      VocabularyAccess vcbAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
      try (BufferedWriter writer = new BufferedWriter(new FileWriter(rdfFile))) {
        writer.write(rdfContent);
      }
      ContextUtil.startTransaction(context, true);
      GenerateVocabularyMQLUtility mqlUtility = new GenerateVocabularyMQLUtility();
      mqlUtility.setContext(context);
      IOntology ontology;
      // A parse failure becomes a 500 with code FDA021 and the parser's message.
      try {
        ontology = mqlUtility.parseRDFFile(rdfFile);
      } catch (Exception e) {
        throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA021", e.getMessage());
      }
      mqlUtility.setOntology(ontology);
      // Generated objects go to the SIXW vault, the same vault searched below for an existing
      // vocabulary, and are flagged as imported.
      mqlUtility.setVault("SIXW");
      mqlUtility.setImported(true);
      String vocabularyName = mqlUtility.getName();
      // A parsed file without a vocabulary name gives 400 FDA011, after the cache is reset and the
      // transaction aborted.
      if (vocabularyName == null || vocabularyName.isEmpty()) {
        if (vcbAccess != null) {
          vcbAccess.resetCache("", context);
        }
        ContextUtil.abortTransaction(context);
        throw new JsonWebApplicationException(Status.BAD_REQUEST, "FDA011",
            "Vocabulary rdf file seems badly written.");
      }
      // A vocabulary of that name already in SIXW gives 409 FDA012, after the same cache reset and
      // abort.
      if (OntologyManagerAccess.getOntologyManager()
          .retrieveOntology(context, vocabularyName, 32, 0, null, null, null, "SIXW") != null) {
        if (vcbAccess != null) {
          vcbAccess.resetCache("", context);
        }
        ContextUtil.abortTransaction(context);
        throw new JsonWebApplicationException(Status.CONFLICT, "FDA012",
            "Vocabulary already exists on server.");
      }
      if (ontology != null) {
        // createMQLCommands fills two temp command files. Only the first is run, and finally
        // deletes both.
        genCommandsFile = File.createTempFile("ontoGenCommands", ".tcl");
        remCommandsFile = File.createTempFile("ontoRemCommands", ".tcl");
        try {
          // An OntException from command generation gives 400 FDA013.
          mqlUtility.createMQLCommands(genCommandsFile, remCommandsFile, false);
        } catch (OntException e) {
          throw new JsonWebApplicationException(Status.BAD_REQUEST, "FDA013",
              "One of the predicates of imported vocabulary does not inherit directly from ds6w base predicate.");
        }
        try {
          // Runs the generated command file in MQL inside the open transaction. An MQL error
          // resets the cache, aborts the transaction and gives 500 FDA022.
          MqlUtil.mqlCommand(context, "run $1", true, new String[] { genCommandsFile.getAbsolutePath() });
        } catch (FrameworkException e) {
          if (vcbAccess != null) {
            vcbAccess.resetCache("", context);
          }
          ContextUtil.abortTransaction(context);
          throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA022",
              "Unexpected MQL error.");
        }
      }
      // The transaction is committed before the vocabulary is read back for its localized name.
      if (ContextUtil.isTransactionActive(context)) {
        ContextUtil.commitTransaction(context);
      }
      String nlsName = vocabularyName;
      String description = "";
      // If the vocabulary cannot be read back, the response uses the raw name as NLS name and an
      // empty description.
      IVocabulary vocabulary = vcbAccess.getVocabulary(context, vocabularyName);
      if (vocabulary != null) {
        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = context.getLocale();
        if (browserLangs.hasMoreElements()) {
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        }
        nlsName = vocabulary.getNLSName(context, outLocale);
        description = vocabulary.getDescription(context, outLocale);
      }
      VocabularyInfo vcbInfo = new VocabularyInfo();
      vcbInfo.setName(vocabularyName);
      vcbInfo.setNlsName(nlsName);
      vcbInfo.setDescription(description);
      vcbInfo.setNamespace(ontology.getURI());
      if (ContextUtil.isTransactionActive(context)) {
        ContextUtil.commitTransaction(context);
      }
      // Answers 201 with the vocabulary info; the namespace is the URI of the parsed ontology.
      return Response.status(201).entity(vcbInfo).build();
    } catch (FrameworkException | IOException e) {
      // A FrameworkException or IOException, for example from creating a temp file or from a
      // transaction call, gives 500 FDA021.
      throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA021", "Unexpected error.");
    } finally {
      // On the way out of the try above, the whole vocabulary cache is reset and any transaction
      // still open is aborted. The context is then shut down, and each temp file that was created
      // is deleted.
      VocabularyAccess vcbAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
      if (vcbAccess != null) {
        vcbAccess.resetCache("", context);
      }
      try {
        if (ContextUtil.isTransactionActive(context)) {
          ContextUtil.abortTransaction(context);
        }
        context.shutdown();
      } catch (MatrixException e) {
        e.printStackTrace();
      }
      for (File tempFile : new File[] { rdfFile, genCommandsFile, remCommandsFile }) {
        if (tempFile != null) {
          tempFile.delete();
        }
      }
    }
  }

  /**
   * Returns a vocabulary's classes with NLS names as JSON, under the same ETag scheme as
   * PredicatesNLSNames. The ds6wg vocabulary is answered from the 3DSpace types exposed to
   * programmers, plus instance relationships when withInstances is true. Any other name uses the
   * vocabulary's classes, and an unknown name gives 204.
   */
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/ClassesNLSNames")
  @Deprecated
  public Response GetClassesNLSNames(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                     @DefaultValue("") @QueryParam("name") String vocabularyName,
                                     @DefaultValue("false") @QueryParam("withInstances") boolean withInstances)
  {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
      Locale outLocale = context.getLocale();
      if (browserLangs.hasMoreElements()) {
        String language = (String) browserLangs.nextElement();
        // A header value shorter than two characters, such as *, keeps the context language.
        language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
        outLocale = new Locale(language);
      }

      final CacheControl cc = new CacheControl();
      cc.setMustRevalidate(true);
      cc.setPrivate(false);
      cc.setMaxAge(60 * 5);

      String version = "R2019x";
      // Get an entity tag that identifies this specific representation of the version of the (vocabulary+lang)
      String etagVocab = vocabularyName + version + outLocale.getLanguage();
      // The tag has the same value as in PredicatesNLSNames for the same name and language, and
      // withInstances is not part of it. A substring match in If-None-Match gives 304.
      EntityTag tag = new EntityTag(etagVocab);

      Enumeration eTag = servletReq.getHeaders("If-None-Match");
      String clientTag = "";
      if (eTag.hasMoreElements())
        clientTag = (String) eTag.nextElement();
      // the client copy is up to date
      if (clientTag.indexOf(etagVocab) >= 0)
        return Response.status(Status.NOT_MODIFIED).cacheControl(cc).tag(tag)
                       .header(HttpHeaders.VARY, HttpHeaders.ACCEPT_LANGUAGE)
                       .header(HttpHeaders.CONTENT_LANGUAGE, outLocale.getLanguage())
                       .header(HttpHeaders.CACHE_CONTROL, "Public").build();

      // 'ds6wg' vocabulary: the classes are the exposed 3DSpace types
      if (vocabularyName.equalsIgnoreCase("ds6wg")) {
        // ds6wg is matched in any case. Its classes come from getConcreteExposedTypes without
        // interfaces, and the instance relationships are appended when requested.
        VocabularyContent oVocabularyContent = new VocabularyContent();
        VocabularyInfo voc = new VocabularyInfo();
        voc.setName("ds6wg");
        oVocabularyContent.setVocabularyInfo(voc);
        ArrayList<String> listSpaceClasses = getConcreteExposedTypes(context, false);
        DicoUtils.fillDicoClassesInfo(context, oVocabularyContent.getVocabularyClassInfo(), listSpaceClasses, outLocale);
        if (withInstances) {
          ArrayList<String> listInstanceClasses = getInstanceRelations(context);
          DicoUtils.fillInstanceInfo(context, oVocabularyContent.getVocabularyClassInfo(), listInstanceClasses, outLocale);
        }
        JsonObject oJsonContent = DicoUtils.VocabularyContent_Java2Json(oVocabularyContent);
        // This answer sets the language both through language() and through the Content-Language
        // header. No cache control is attached here.
        return Response.ok().type("application/json").entity(oJsonContent.toString()).language(outLocale)
                       .tag(tag).header(HttpHeaders.VARY, HttpHeaders.ACCEPT_LANGUAGE)
                       .header(HttpHeaders.CONTENT_LANGUAGE, outLocale.getLanguage())
                       .header(HttpHeaders.CACHE_CONTROL, "Public").build();
      }

      IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
      // A null vocabulary means the name is unknown; the trace and the 204 below handle that case.
      if (vcbAccess.getVocabulary(context, vocabularyName) != null) {
        VocabularyContent oVocabularyContent = new VocabularyContent();
        VocabularyInfo voc = new VocabularyInfo();
        voc.setName(vocabularyName);
        oVocabularyContent.setVocabularyInfo(voc);
        ArrayList listVocabClasses = vcbAccess.getVocabularyClasses(context, vocabularyName);
        DicoUtils.fillClassesInfo(context, oVocabularyContent.getVocabularyClassInfo(), listVocabClasses, outLocale);
        JsonObject oJsonContent = DicoUtils.VocabularyContent_Java2Json(oVocabularyContent);
        return Response.ok().type("application/json").entity(oJsonContent.toString()).tag(tag)
                       .header(HttpHeaders.VARY, HttpHeaders.ACCEPT_LANGUAGE)
                       .header(HttpHeaders.CONTENT_LANGUAGE, outLocale.getLanguage())
                       .header(HttpHeaders.CACHE_CONTROL, "Public").build();
      }
      context.printTrace("rest", "### VocabularyServices::VocabularyClasses vocabulary not found - " + vocabularyName);
      return Response.status(Status.NO_CONTENT).build();
    } catch (Exception e) {
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  @DELETE
  @Path("/CustomVocabulary")
  @Produces({ MediaType.APPLICATION_JSON, "application/ds-json" })
  public Response DeleteCustomVocabulary(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                         @DefaultValue("") @QueryParam("name") String vocabularyName) {
    // Delete without admin rights.
    return DeleteVocabulary(servletReq, vocabularyName, false);
  }

  protected Response DeleteVocabulary(HttpServletRequest servletReq, String vocabularyName, Boolean asAdmin)
  {
    // out-of-the-box vocabularies cannot be deleted
    ArrayList<String> ootbVocabularies = new ArrayList<String>();
    // The protected names are checked with contains, so the comparison is case-sensitive.
    ootbVocabularies.add("ds6w");
    ootbVocabularies.add("swym");
    ootbVocabularies.add("pno");
    ootbVocabularies.add("dsmer");
    // The name checks run before authentication: an empty name gives 400 FDA031 and a protected
    // name gives 403 FDA032. After that, as in ImportVocabulary, authentication, the CSRF token,
    // admin rights when asAdmin, and create rights are checked in that order.
    if (vocabularyName.isEmpty()) {
      throw new JsonWebApplicationException(Status.BAD_REQUEST, "FDA031",
          "Vocabulary name is empty or is not specified.");
    }
    if (ootbVocabularies.contains(vocabularyName)) {
      throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA032", "Cannot delete OOTB vocabulary.");
    }
    Context context = getAuthenticatedContext(servletReq, asAdmin);
    if (context == null) {
      throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA001",
          "Authentication error. Please login before calling the service.");
    }
    try {
      DicoUtils.checkCSRF(context, servletReq);
    } catch (Exception e) {
      throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA002", "Invalid or Missing CSRF token.");
    }
    try {
      if (asAdmin && !DicoUtils.validateAdminContext(context)) {
        throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA003",
            "User has no privileges to do the job: user is not admin or does not have CSV license.");
      }
      DicoUtils.checkCreateVocabsAccess(context);
    } catch (Exception e) {
      throw new JsonWebApplicationException(Status.FORBIDDEN, "FDA003",
          "User has no privileges to do the job: user is not admin or does not have CSV license.");
    }
    try {
      VocabularyAccess vcbAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
      if (vcbAccess != null) {
        // This vocabulary's cache entry is reset before the delete, reset again after the commit,
        // and reset once more in finally along with the global entry.
        vcbAccess.resetCache(vocabularyName, context);
      }
      IOntologyManager ontologyManager = OntologyManagerAccess.getOntologyManager();
      if (null == ontologyManager) {
        throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA021", "Unexpected error.");
      }
      // The lookup searches the SIXW vault with the same arguments as the import's existence
      // check; null gives 404 FDA033.
      IOntoOntology ontology = ontologyManager.retrieveOntology(context, vocabularyName, 32, 0, null, null, null, "SIXW");
      if (ontology == null) {
        throw new JsonWebApplicationException(Status.NOT_FOUND, "FDA033", "Vocabulary to delete does not exist.");
      }
      // An open transaction is aborted so that deleteOntology and the commit run in a transaction
      // of their own.
      if (ContextUtil.isTransactionActive(context)) {
        ContextUtil.abortTransaction(context);
      }
      ContextUtil.startTransaction(context, true);
      ontology.deleteOntology(context);
      ContextUtil.commitTransaction(context);
      vcbAccess.resetCache(vocabularyName, context);
      // Answers 204 No Content on success.
      return Response.status(204).build();
    } catch (OntoException | FrameworkException e) {
      // An OntoException or FrameworkException gives 500 FDA021.
      throw new JsonWebApplicationException(Status.INTERNAL_SERVER_ERROR, "FDA021", "Unexpected error.");
    } finally {
      // Runs on every exit from the try above. It also shuts the context down, since the context
      // is not held in try-with-resources.
      VocabularyAccess vcbAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
      if (vcbAccess != null) {
        vcbAccess.resetCache(vocabularyName, context);
        vcbAccess.resetCache("", context);
      }
      try {
        if (ContextUtil.isTransactionActive(context)) {
          ContextUtil.abortTransaction(context);
        }
        context.shutdown();
      } catch (MatrixException e) {
        System.out.println("ERROR: " + e.getMessage());
      }
    }
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/PredicateRangeClasses")
  public Response GetPredicateRangeClasses(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, @DefaultValue("") @QueryParam("uri") String predicateURI)
  {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null)
        return Response.status(Status.UNAUTHORIZED).build();
      else {
        try {
          IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
          IVocabularyPredicate vocabularyElementPredicate;
          ArrayList<IVocabularyElement> vocabularyElements = null;

          ArrayList<String> uris = new ArrayList<String>();
          uris.add(predicateURI);
          // get elements related to URI
          vocabularyElements = vcbAccess.getElementsFromURIs(context, uris);

          // Exactly one predicate gives 200 with its range classes as a union restriction. Zero or
          // several elements give 400 after a trace.
          if (vocabularyElements.size() == 1) {
            IVocabularyElement vocabularyElement = vocabularyElements.get(0);
            if (vocabularyElement != null && vocabularyElement instanceof IVocabularyPredicate) {
              vocabularyElementPredicate = (IVocabularyPredicate) vocabularyElement;
              ArrayList rangeClasses = vocabularyElementPredicate.getRangeClasses(context);

              PredicateRestrictionClasses prdRest = new PredicateRestrictionClasses();
              prdRest.setScope("Range");
              prdRest.setOperator("Union");

              DicoUtils.fillClassesURI(context, prdRest.getClasses(), rangeClasses);
              resp = Response.ok(prdRest).build();
            }
          } else {
            context.printTrace("rest","### VocabularyServices::GetPredicateRangeClasses(): Predicate URI not found - " + predicateURI);
            resp = Response.status(400).build();
          }

        } catch (Exception e) {
          e.printStackTrace();
          resp = Response.serverError().entity(e.toString()).build();
        }
      }
    } catch (Exception e1) {
      resp = Response.status(500).build();
    }
    return resp;

  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/PredicateRangeValues")
  public Response GetPredicateRangeValues(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                          @DefaultValue("") @QueryParam("uri") String uriArray)
  {
    // resp starts as 401 and is returned as is when no context is available. An exception while
    // opening the context also gives 401 below.
    Response resp = Response.status(401).build();
    PredicateRestrictionValues prdRest = null;
    JsonObjectBuilder rootObjectBuilder = Json.createObjectBuilder();
    JsonObjectBuilder oContentJsonObjectBuilder = Json.createObjectBuilder();

    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null)
        return resp;
      else {

          // The number of elements found; it decides the shape of the answer at the end.
          int elemsize = 0;
          try {
            IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
            IVocabularyPredicate vocabularyElementPredicate;
            ArrayList<IVocabularyElement> vocabularyElements = null;

            // Format uri in array in order to have the same behaviour for one uri or multiple uris
            ArrayList<String> uris = new ArrayList<String>(Arrays.asList(uriArray.split(",")));

            // get elements related to URI
            vocabularyElements = vcbAccess.getElementsFromURIs(context, uris);
            // The lookup leaves unknown uris out, so each element found is answered under its own
            // short uri.
            elemsize = vocabularyElements.size();
            for (int i = 0; i < vocabularyElements.size(); i++) {
              IVocabularyElement vocabularyElement = vocabularyElements.get(i);
              String uri = vocabularyElement.getURI(context).getShortIdentifier();
              if (vocabularyElement != null && vocabularyElement instanceof IVocabularyPredicate) {
                vocabularyElementPredicate = (IVocabularyPredicate) vocabularyElement;
                ArrayList rangeLiterals = vocabularyElementPredicate.getRangeLiterals(context);

                // The range values are not defined in the vocabulary, look at the string resource file
                if (rangeLiterals == null || rangeLiterals.size() <= 0) {

                  // Retrieve the prefix of the URI
                  String vocabularyPrefix = new VocabularyURI(uri).getPrefix();

                  // With no literals in the vocabulary, values come from resource bundles in two
                  // forms: a PredicateRestrictionValues model for the single-uri answer, and JSON
                  // for the multi-uri answer. A null type name means the bundle list is always
                  // used.
                  try {
                    // Retrieve the range values.
                    prdRest = getPredicatesRangeValues(context, uri, null);

                    // Build the array object that will contains all possible range values
                    oContentJsonObjectBuilder = getPredicatesRangeValuesAsJson(context, uri, null);

                  } catch (MissingResourceException e) {
                    System.out.println("INFO: No string resource file for vocabulary " + vocabularyPrefix);
                    // The vocabulary does not have any string resource file
                    if (elemsize == 1) {
                      // With a single element and no bundle, the answer is 204; with several
                      // elements, the loop continues.
                      return Response.status(Status.NO_CONTENT).build();
                    }
                  }

                } else {
                  // Literals defined in the vocabulary fill both forms from the same list.
                  prdRest = new PredicateRestrictionValues();
                  oContentJsonObjectBuilder = DicoUtils.addPredicatesRangeValues(context, prdRest.getLiteralInfo(), rangeLiterals);
                  DicoUtils.fillLiteralInfo(context, prdRest.getLiteralInfo(), rangeLiterals);

                }
              } else {
                context.printTrace("rest","### VocabularyServices::GetPredicateRangeValues(): Predicate URI not found - " + uri);
              }

              // Each element found is added under its own short uri.
              rootObjectBuilder.add(uri, oContentJsonObjectBuilder);
            }
            // The shape depends on the count: none gives 400, one gives that element's model
            // object, and several give a JSON string keyed by uri.
            if (elemsize == 0) {
              context.printTrace("rest","### VocabularyServices::GetPredicateRangeValues(): Predicate URI not found - " + uriArray);
              resp = Response.status(400).build();
            } else if (elemsize == 1) {
              // Build the response with scope
              resp = Response.ok(prdRest).build();
            } else {
              // Build the response when we have a list of uris/range values
              resp = Response.ok().entity(rootObjectBuilder.build().toString()).build();
            }
          } catch (Exception e) {
            e.printStackTrace();
            resp = Response.serverError().entity(e.toString()).build();
          }
      }
    } catch (Exception e1) {
      resp = Response.status(401).build();
    }
    return resp;
  }

  @Deprecated
  @GET
  @Produces(MediaType.TEXT_PLAIN)
  @Path("/ClassLineage")
  public Response GetClassLineageFromURI(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, @DefaultValue("") @QueryParam("uri") String classURI) {
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context == null)
        return Response.status(Status.UNAUTHORIZED).build();
      else {
        try {
          IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
          IVocabularyClass iPLMVocabularyClass = null;
          IVocabularyElement vocabularyElement = null;
          ArrayList<IVocabularyElement> vocabularyElements = null;

          ArrayList<String> uris = new ArrayList<String>();
          uris.add(classURI);
          // get elements related to URI
          vocabularyElements = vcbAccess.getElementsFromURIs(context, uris);

          // Works like PredicateLineage but for a class: it joins the ancestor URIs with /, and
          // gives 400 unless the URI resolves to exactly one class.
          if (vocabularyElements.size() == 1) {
            vocabularyElement = vocabularyElements.get(0);
            if (vocabularyElement != null && vocabularyElement instanceof IVocabularyClass) {
              iPLMVocabularyClass = (IVocabularyClass) vocabularyElement;
              ArrayList<? extends IVocabularyElement> classAncestors = iPLMVocabularyClass.getAncestors(context);
              StringBuffer lineage = new StringBuffer();
              for (IVocabularyElement element : classAncestors) {
                if (lineage.length() > 0) {
                  lineage.append("/");
                }
                IVocabularyURI vocabularyElementURI = element.getURI(context);
                if (vocabularyElementURI != null)
                  lineage.append(vocabularyElementURI.getShortIdentifier());
              }

              resp = Response.ok(lineage.toString()).build();
            }
          }
          if (resp == null)
            resp = Response.status(400).build();

        } catch (Exception e) {
          resp = Response.serverError().entity(e.toString()).build();
        }

      }
    } catch (Exception e) {
      resp = Response.serverError().entity(e.toString()).build();      
    }
    return resp;
  }
  
  enum Nature
  {
    ATTRIBUTE,BASIC,COMPUTED
  }
  
  /**
   * Mutable record for one attribute, filled by get3dSpacePredicates and addConfigFields and
   * turned into a VocabularyPredicateInfo at the end. As an inner class, it needs an enclosing
   * VocabularyServices instance. _uri and _userAccess start as null, most other strings start
   * empty, and _range starts as the bare XML Schema namespace.
   */
  private class GeneratedAttr
  {
    public String _name;
    public String _uri;
    public String _nls;
    public String _range;

    public String _lineage;
    public String _magnitude;
    /**
     * _owner is the owner type name followed by a dot, or empty. Owner plus name forms the
     * qualified name used for default URIs and selectables, and for the selectable match in
     * addConfigFields.
     */
    public String _owner;
    public String _manipulationUnit;
    public ArrayList<String> _rangeValues;
    
    /**
     * _selectable and _nature stay empty unless addConfigFields sets them; get3dSpacePredicates
     * then defaults them to owner plus name and to the attribute nature.
     */
    public String _selectable;
    public String _nature;
    
    public String _userAccess;
    
    public GeneratedAttr(String name)
    {
      _name = name;
      _nls = "";
      _lineage = "";
      _range = "http://www.w3.org/2001/XMLSchema#";
      _magnitude = "";
      _manipulationUnit = "";
      _owner = "";
      _rangeValues = new ArrayList<String>();
      
      _nature = "";
      _selectable = "";
    }
    
    public void setURI(String uri)
    {
        _uri = uri;
    }
    public void setLineage(String lineage)
    {
        _lineage = lineage;
    }
    public void setNLS(String nls)
    {
        _nls = nls;
    }
    /**
     * Completes the range only once. A fresh record holds the bare namespace, so
     * setRange("string") gives the namespace followed by string, and a later setRange("integer")
     * leaves it unchanged. A null or empty range is rebuilt from the namespace.
     */
    public void setRange(String type)
    {
      if( null == _range || _range.equals("") )
        _range = "http://www.w3.org/2001/XMLSchema#"+type;
      else if( _range.equals("http://www.w3.org/2001/XMLSchema#") )
        _range += type;
    }
    public void setMagnitude(String magnitude)
    {
      _magnitude = magnitude;
    }
    public void setOwner(String owner)
    {
      _owner = owner;
    }
    public void setManipulationUnit( String manipulationUnit )
    {
      _manipulationUnit = manipulationUnit;
    }
    public void addRangeValue(String rangeValue)
    {
      _rangeValues.add( rangeValue);
    }
    public void setSelectable( String selectable)
    {
      _selectable = selectable;
    }
    public void setNature( String nature)
    {
      _nature = nature;
    }
    public void setUserAccess( String userAccess)
    {
      _userAccess = userAccess;
    }
  }
  /**
   * For each class URI in the body, returns the predicates that have that class as domain. ds6wg:
   * names, and names without a colon, are 3DSpace types, interfaces or relationships;
   * get3dSpacePredicates resolves them with NLS taken from vocabularies. All other names go
   * through the vocabulary lookup. extensions is compared with the exact string true.
   */
  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/Predicates")
  public Response GetClassesPredicatesFromURIs(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArray,
                                               @DefaultValue("false") @QueryParam("extensions") String extensions) {
    Response resp = null;

    // without parameters the request returns nothing
    if (urisArray.isEmpty()) {
      // An empty body gives 204.
      return Response.status(Status.NO_CONTENT).build();
    }

    // split the request String into a items list
    ArrayList<String> urisList = DicoUtils.getItems(urisArray);
    // The set drops duplicate vocabulary URIs, and 3DSpace names are moved out with the prefix
    // removed. For example, items ds6wg:Part, Document and ex:Thing give attributeTypes Part and
    // Document and a set holding ex:Thing.
    Set<String> urisSet = new HashSet<String>(urisList);
    List<String> attributeTypes = new ArrayList<String>();
    for (String ur : urisList) {
      if (ur.startsWith("ds6wg:") || ur.indexOf(':')<0 )
      {
        attributeTypes.add(ur.replace("ds6wg:", ""));
        urisSet.remove(ur);
      }
    }

    try (Context context = getAuthenticatedContext(servletReq, false);) {
      Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
      Locale outLocale = context.getLocale();
      if (browserLangs.hasMoreElements()) {
        String language = (String) browserLangs.nextElement();
        language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
        outLocale = new Locale(language);
      }

      if (context != null) {

        ClassPredicatesList vocabularyPredicatesList = new ClassPredicatesList();
        
        if( false == attributeTypes.isEmpty() )
        {
          // This replaces the empty list, so classes found in vocabularies below are appended
          // after the 3DSpace ones.
          vocabularyPredicatesList = get3dSpacePredicates(context, attributeTypes, extensions, outLocale, true);
        }
        
        try {
          IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
          ClassPredicates vocabularyClassPredicates;
          ArrayList<IVocabularyElement> vocabularyElements = null;
          // retrieve the list of vocabulary elements
          vocabularyElements = vcbAccess.getElementsFromURIs(context, new ArrayList<String>(urisSet));

          if (vocabularyElements.size() >= 1) {

            // loop on vocabulary elements
            for (IVocabularyElement vocabularyElement : vocabularyElements) {

              // is this vocabulary element a class
              if (vocabularyElement != null && vocabularyElement instanceof IVocabularyClass) {
                IVocabularyClass vocabularyElementClass = (IVocabularyClass) vocabularyElement;
                // Get class predicates
                ArrayList vocabularyElementClassPredicates = vocabularyElementClass.getRelatedPropertiesDomain(context);
                // The domain predicate URIs are looked up again and anything that is not a
                // predicate is dropped. A class with no domain predicates adds no entry.
                if (vocabularyElementClassPredicates.size() > 0) {
                  // get predicates from URIs list
                  ArrayList<IVocabularyElement> vocabularyElementPredicates = vcbAccess.getElementsFromURIs(context, vocabularyElementClassPredicates);
                  ArrayList<IVocabularyPredicate> predicates = new ArrayList<IVocabularyPredicate>();
  
                  // keep predicate only elements
                  for (IVocabularyElement pred : vocabularyElementPredicates) {
                    if (pred.getElementType(context).NAME().equalsIgnoreCase(IVocabularyElement.VocabularyElementType.PREDICATE.NAME()))
                      predicates.add((IVocabularyPredicate) pred);
                  }
                  // fill in the ClassPredicateList predicates information
                  vocabularyClassPredicates = new ClassPredicates();
                  vocabularyClassPredicates.setClassName(vocabularyElement.getURI(context).getShortIdentifier());
                  DicoUtils.fillPredicatesInfo(context, vocabularyClassPredicates.getVocabularyPredicateInfo(), predicates);
                  // add NLS information for predicates
                  DicoUtils.addNlsinfo(context, vocabularyClassPredicates.getVocabularyPredicateInfo(), outLocale);
  
                  vocabularyPredicatesList.getClassPredicates().add(vocabularyClassPredicates);
  
                }
                if (vocabularyPredicatesList != null && vocabularyPredicatesList.getClassPredicates().size() > 0) {
                  resp = Response.ok(vocabularyPredicatesList).header("Content-Language", outLocale.getLanguage()).build();
                } else {
                  resp = Response.status(Status.NO_CONTENT).build();
                }
              }
            }
            // contruct the predicate information
            resp = Response.ok(vocabularyPredicatesList).header("Content-Language", outLocale.getLanguage()).build();
          }

          // This final check sets the answer regardless of what the loop assigned. It gives 200
          // with Content-Language when any class from either source produced an entry, and 204
          // otherwise.
          if (vocabularyPredicatesList != null && vocabularyPredicatesList.getClassPredicates().size() > 0) {
            resp = Response.ok(vocabularyPredicatesList).header("Content-Language", outLocale.getLanguage()).build();
          } else {
            resp = Response.status(Status.NO_CONTENT).build();
          }

          if (resp == null)
            resp = Response.status(400).build();

        } catch (Exception e) {
          e.printStackTrace();
          resp = Response.serverError().entity(e.toString()).build();
        }
      }
    } catch (Exception e1) {
      e1.printStackTrace();
      resp = Response.status(500).build();
    }
    return resp;

  }

  /**
   * Returns the NLS names of the given ds6wg: uris (3DSpace types and attributes)
   */
  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/TermsNls")
  public Response getTermsNls(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArray) {

    Response resp = null;

    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context != null) {

        // split the request String into a items list
        ArrayList<String> urisList = DicoUtils.getURIs(urisArray);

        // Only ds6wg: URIs are answered, each through getElementFromDico with the prefix removed
        // and then restored on the reported uri. Other URIs are dropped, and the answer is 200
        // even when the list is empty.
        ArrayList<String> attributeTypes = new ArrayList<String>();
        for (String ur : urisList) {
          if (ur.startsWith("ds6wg:")) {
            attributeTypes.add(ur);
          }
        }
        urisList.removeAll(attributeTypes);

        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = context.getLocale();
        if (browserLangs.hasMoreElements()) {
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        }


        VocabularyElementNLSInfoList resultUrisNLS = new VocabularyElementNLSInfoList();
        
        if (!attributeTypes.isEmpty()) {

          for (String ur : attributeTypes) {
            VocabularyElementNLSInfo elementNLSInfo = getElementFromDico(context, outLocale, ur.replace("ds6wg:", ""));
            elementNLSInfo.setUri(ur);
            resultUrisNLS.getVocabularyElementNLSInfo().add(elementNLSInfo);
          }
        }

          resp = Response.ok(resultUrisNLS).header("Content-Language", outLocale.getLanguage()).build();
      } else {
        resp = Response.status(Status.UNAUTHORIZED).build();
      }
    } catch (Exception e) {
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  @Deprecated
  @POST
  @Produces(MediaType.APPLICATION_JSON)
  @Path("/AttributeNlsValues")
  public Response getAttributeNlsValues(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                        String urisArrayParam) {

    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      if (context != null) {
        Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
        Locale outLocale = null;
        if (browserLangs.hasMoreElements()) {
          String language = (String) browserLangs.nextElement();
          language = language.length() < 2 ? context.getLocale().getLanguage() : language.substring(0, 2);
          outLocale = new Locale(language);
        } else {
          outLocale = context.getLocale();
        }
        
        
        if (urisArrayParam == null || urisArrayParam.isEmpty()) {
          return Response.status(Status.NO_CONTENT).build();
        }

        JsonObjectBuilder rootValuesByAttributes = Json.createObjectBuilder();
        JsonObject rootObjectParam = DicoUtils.stringToObject(urisArrayParam);
        Set<String> attributeCollection = rootObjectParam.keySet();
        if (attributeCollection == null)
          return Response.status(Status.NO_CONTENT).build();
         
        Iterator<String> it = attributeCollection.iterator();
        while (it.hasNext()) {
          JsonObjectBuilder oldValueNewValueByAttributesName = Json.createObjectBuilder();
          String attributeForValues = it.next();
          
          JsonArray vals = rootObjectParam.getJsonArray(attributeForValues);
          // Every key appears in the answer, but only keys containing ds6wg: get translations;
          // other keys map to an empty object. Values that are not strings are logged and skipped.
          for (int i = 0; i < vals.size(); i++) {
            String newValue = "";
            String oldValue = "";
            
            JsonValue val = vals.get(i);
            if( val.getValueType() != JsonValue.ValueType.STRING )
            {
              System.out.println("INFO: Value is not a string literal, ignored! "+val.toString());
              continue;
            }
            oldValue = vals.getString(i);

            // only 3DSpace attributes are translated
            if( attributeForValues.contains("ds6wg:") )
            {
              newValue = getNLSForRange(context, attributeForValues.replace("ds6wg:", ""), oldValue, outLocale);
              // Keys escape double quotes the same way as in PredicateValue.
              oldValueNewValueByAttributesName.add(oldValue.replace("\"", "\\\""), newValue);
            }
          }
          rootValuesByAttributes.add(attributeForValues, oldValueNewValueByAttributesName.build());
        }
        return Response.ok().type("application/ds-json").entity(rootValuesByAttributes.build().toString()).header("Content-Language", outLocale.getLanguage()).build();
      } else {
        resp = Response.status(Status.UNAUTHORIZED).build();
      }
    } catch (Exception e) {
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/3DSpaceTypes")
  public Response get3DSpaceTypes(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, @DefaultValue("false") @QueryParam("withInstances") boolean withInstances) {
    
    // Lists the exposed 3DSpace types as the ds6wg vocabulary, optionally with instance
    // relationships. It uses the same ETag value that ClassesNLSNames uses for the name ds6wg.
    Response resp = null;
    try (Context context = getAuthenticatedContext(servletReq, false);) {
      Enumeration browserLangs = servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
      Locale outLocale = context.getLocale();
      if (browserLangs.hasMoreElements()) {
        String language = (String) browserLangs.nextElement();
        // keep the first language of a list like fr-FR,en;q=0.9,en-US;q=0.8
        language = language.length() < 2 ? outLocale.getLanguage() : language.substring(0, 2);
        outLocale = new Locale(language);
      }

      // The CacheControl class sets/gets the value of the Cache-Control header
      final CacheControl cc = new CacheControl();
      // Indicates that the cache MUST revalidate the resource
      cc.setMustRevalidate(true);
      cc.setPrivate(false);

      cc.setMaxAge(60 * 5);

      EntityTag tag = null;

      String version = "R2019x";
      // Get an entity tag that identifies this specific representation of the version of the (TPX+lang) 
      String etagVocab = "ds6wg" + version + outLocale.getLanguage();
      // The EntityTag class represents the value of an HTTP entity tag 
      tag = new EntityTag(etagVocab);

      // Get the value of the header identified by the parameter name  
      final Enumeration eTag = servletReq.getHeaders("If-None-Match");

      String clientTag = "";
      // If the Enumeration is not empty    
      if (eTag.hasMoreElements())
        clientTag = (String) eTag.nextElement();
      // If the client tag obtained from servletrequest contains the etag
      if (clientTag.indexOf(etagVocab) >= 0)
        // the client copy is up to date
        return Response.status(Status.NOT_MODIFIED).cacheControl(cc).tag(tag)
                       .header(HttpHeaders.VARY, HttpHeaders.ACCEPT_LANGUAGE)
                       .header(HttpHeaders.CONTENT_LANGUAGE, outLocale.getLanguage())
                       .header(HttpHeaders.CACHE_CONTROL, "Public").build();

      VocabularyContent oVocabularyContent = new VocabularyContent();
      String vocName = "ds6wg";

      /*
       * ds6wg classes
       */
 
      VocabularyInfo voc = new VocabularyInfo();
      voc.setName(vocName);
      oVocabularyContent.setVocabularyInfo(voc);
      
      ArrayList<String> listSpaceClasses = getConcreteExposedTypes(context, false);
      DicoUtils.fillDicoClassesInfo(context, oVocabularyContent.getVocabularyClassInfo(), listSpaceClasses, outLocale);

      if (withInstances)
      {
        ArrayList<String> listInstanceClasses = getInstanceRelations(context);

        // add 3DEXPERIENCE instance classes to the vocabulary content
        DicoUtils.fillInstanceInfo(context, oVocabularyContent.getVocabularyClassInfo(), listInstanceClasses, outLocale);
      }

      // Unlike ClassesNLSNames, the 200 answer returns the model object and carries no ETag.
      return Response.ok(oVocabularyContent).header("Content-Language", outLocale.getLanguage()).build();
    } catch (Exception e) {
      return Response.serverError().entity(e.toString()).build();
    }
  }

  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/TypeAttributes")
  public Response GetTypeAttributes(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String typesArray, 
                                    @DefaultValue("true") @QueryParam("extensions") String extensions)
  {
    // Takes the same 3DSpace path as /Predicates, without the vocabulary part. Names with ds6wg:
    // or without a colon are resolved by get3dSpacePredicates, with extensions defaulting to true
    // and predicate NLS read from PLMVocabulary bundles instead of vocabularies. Other URIs are
    // ignored, and an empty body gives 204.
    Response resp = null;

    // without parameters the request returns nothing
    if(typesArray.isEmpty())
      return Response.status(Status.NO_CONTENT).build();

    // split the request String into a items list
    ArrayList<String> urisList = DicoUtils.getItems(typesArray);
    List<String> attributeTypes = new ArrayList<String>();
    for( String ur : urisList ) {
      if( ur.startsWith("ds6wg:") || ur.indexOf(':')<0 )
        attributeTypes.add(ur.replace("ds6wg:", ""));
    }
    
    try(Context context=getAuthenticatedContext(servletReq,false);)
    {
      Enumeration browserLangs=servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);
      Locale outLocale=context.getLocale();
      if(browserLangs.hasMoreElements())
      {
        String language=(String)browserLangs.nextElement();
        language=language.length()<2?outLocale.getLanguage():language.substring(0,2);
        outLocale=new Locale(language);
      }

      if(context!=null)
      {
        ClassPredicatesList vocabularyPredicatesList = new ClassPredicatesList();
        if( false == attributeTypes.isEmpty() )
        {
          vocabularyPredicatesList = get3dSpacePredicates(context, attributeTypes, extensions, outLocale, false);
        }
        
        // Answers 200 when at least one name resolved to a class entry, and 204 otherwise.
        if(vocabularyPredicatesList!=null&&vocabularyPredicatesList.getClassPredicates().size()>0)
        {
          resp=Response.ok(vocabularyPredicatesList).header("Content-Language",outLocale.getLanguage()).build();
        }
        else
        {
          resp=Response.status(Status.NO_CONTENT).build();
        }

        if(resp==null)
          resp=Response.status(400).build();
      }

    }catch(Exception e)
    { resp=Response.status(500).build(); }

    return resp;
  }


  @Deprecated
  @GET
  @Produces({ MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML, "application/ds-json" })
  @Path("/6WPredicates")
  public Response GetAll6WPredicates(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,
                                     @DefaultValue("false") @QueryParam("mappable") String mappable)
  {
    // Returns every vocabulary with its predicates as one JSON object keyed by vocabulary name.
    // The ETag gets a _MAPPABLE suffix when mappable is exactly true, the same flag that is passed
    // to getPredicates.
    Response resp=null;

    try(Context context=getAuthenticatedContext(servletReq,false);)
    {
      // get the language from the browser list (ACCEPT_LANGUAGE)
      Enumeration browserLangs=servletReq.getHeaders(HttpHeaders.ACCEPT_LANGUAGE);

      Locale outLocale=context.getLocale();

      // get the language from the browser if any
      if(browserLangs.hasMoreElements())
      {
        // Get the first language on the list
        String language=(String)browserLangs.nextElement();
        // keep the first language of a list like fr-FR,en;q=0.9,en-US;q=0.8
        language=language.length()<2?outLocale.getLanguage():language.substring(0,2);
        outLocale=new Locale(language);
      }

      // The CacheControl class sets/gets the value of the Cache-Control header
      final CacheControl cc=new CacheControl();
      // Indicates that the cache MUST revalidate the resource
      cc.setMustRevalidate(true);
      cc.setPrivate(false);

      cc.setMaxAge(60 * 5);

      EntityTag tag=null;

      // For language fr without mappable, the tag is RDFVocabularies, the version string and fr
      // joined by underscores.
      String version="R2019x";
      // Get an entity tag that identifies this specific representation of the version of the (TPX+lang)
      String etagVocab="RDFVocabularies"+ "_" + version + "_" + outLocale.getLanguage() + (mappable.equals("true") ? "_MAPPABLE" : "");
      // The EntityTag class represents the value of an HTTP entity tag
      tag=new EntityTag(etagVocab);

      // Get the value of the header identified by the parameter name
      Enumeration eTag=servletReq.getHeaders("If-None-Match");

      String clientTag="";
      // If the Enumeration is not empty
      if(eTag.hasMoreElements())
        clientTag=(String)eTag.nextElement();
      // If the client tag obtained from servletrequest contains the etag
      if(clientTag.indexOf(etagVocab)>=0)
        // the client copy is up to date
        return Response.status(Status.NOT_MODIFIED).cacheControl(cc).tag(tag).header(HttpHeaders.VARY,HttpHeaders.ACCEPT_LANGUAGE).header(HttpHeaders.CONTENT_LANGUAGE,outLocale.getLanguage()).header(HttpHeaders.CACHE_CONTROL,"Public").build();

      IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();

      // retrieve all the vocabularies list
      ArrayList<IVocabulary> allVocabularies = vcbAccess.getAllVocabularies(context);

      // Json object as a response
      JsonObjectBuilder rootObjectBuilder = Json.createObjectBuilder();

      // Loop on the iVocabulary objects list to set the client list of vocabularies
      for (IVocabulary iPLMVocabulary : allVocabularies) {

        String vocabularyName = iPLMVocabulary.getVocabularyName(context);
        String vocabNS = iPLMVocabulary.getNamespace(context);

        // Each vocabulary gets curi (its name plus a colon), uri (its namespace), label and
        // description in the requested locale, and a properties array.
        JsonObjectBuilder oVocJsonObjectBuilder = Json.createObjectBuilder();

        // Set curi
        oVocJsonObjectBuilder.add("curi", vocabularyName + ":");
        // Set uri
        oVocJsonObjectBuilder.add("uri", vocabNS);
        // Set label
        oVocJsonObjectBuilder.add("label", iPLMVocabulary.getNLSName(context, outLocale));
        // Set description
        oVocJsonObjectBuilder.add("description", iPLMVocabulary.getDescription(context, outLocale));

        // get the predicates of the vocabulary
        ArrayList<IVocabularyPredicate> listVocabPredicates = iPLMVocabulary.getPredicates(context, mappable.equals("true"));

        if(listVocabPredicates != null && listVocabPredicates.size() > 0) {
          JsonArrayBuilder oPredJsonArrayBuilder = Json.createArrayBuilder();
          //Loop on the predicates to set the client list of predicates
          for(IVocabularyPredicate vocabularyPredicate : listVocabPredicates) {
            // Predicates without a URI are skipped. The full uri is the vocabulary namespace plus
            // the URI fragment, and subPropertyOf and dataType fall back to empty strings.
            IVocabularyURI vocabularyElementURI = vocabularyPredicate.getURI(context);
            if(vocabularyElementURI != null) {
              JsonObjectBuilder oPredJsonObjectBuilder = Json.createObjectBuilder();
              // set curi
              oPredJsonObjectBuilder.add("curi", vocabularyElementURI.getShortIdentifier());
              // set uri
              oPredJsonObjectBuilder.add("uri", vocabNS + vocabularyElementURI.getFragment());
              // set label
              oPredJsonObjectBuilder.add("label", vocabularyPredicate.getNLSName(context, outLocale));
              // set description
              oPredJsonObjectBuilder.add("description", vocabularyPredicate.getDescription(context));
              // set the parent predicate if any
              String subPredicateOf = "";
              IVocabularyElement parent = vocabularyPredicate.getParent(context);
              if(parent != null) {
                subPredicateOf = parent.getURI(context).getShortIdentifier();
              }
              oPredJsonObjectBuilder.add("subPropertyOf", subPredicateOf);

              // set the predicate dataType
              IVocabularyDataType predicateDataType = vocabularyPredicate.getDataType(context);
              String predicateDataTypeStr = "";
              if(predicateDataType != null) {
                predicateDataTypeStr = predicateDataType.getVocabularyDataTypeName(context);
              }
              oPredJsonObjectBuilder.add("dataType", predicateDataTypeStr);
              oPredJsonArrayBuilder.add(oPredJsonObjectBuilder.build());

            }

          }

          oVocJsonObjectBuilder.add("properties", oPredJsonArrayBuilder);

          rootObjectBuilder.add(vocabularyName, oVocJsonObjectBuilder);
        } else {
          // A vocabulary without predicates still appears, with an empty properties array.
          oVocJsonObjectBuilder.add("properties", Json.createArrayBuilder().build());
          rootObjectBuilder.add(vocabularyName, oVocJsonObjectBuilder);
        }
      }

      // The 200 answer carries the ETag, public caching for 300 seconds and Vary on
      // Accept-Language.
      resp=Response.ok().type("application/json").entity(rootObjectBuilder.build().toString()).cacheControl(cc).tag(tag).language(outLocale).header(HttpHeaders.VARY,HttpHeaders.ACCEPT_LANGUAGE).header(HttpHeaders.CONTENT_LANGUAGE,outLocale.getLanguage()).header(HttpHeaders.CACHE_CONTROL,"Public").build();
    } catch(Exception e)
    {
      resp = Response.serverError().entity(e.toString()).build();
    }
    return resp;
  }

  /**
   * Resolves a 3DSpace name as a type, then as an interface, then as an attribute. Each step moves
   * on while the result still contains emxFramework or x3DSpaceNls, which marks a missing key.
   * type stays Class until the attribute stage, then becomes Predicate. If every lookup misses, or
   * a MatrixException is thrown, the raw name is returned with empty type and language.
   */
  private VocabularyElementNLSInfo getElementFromDico(Context context, Locale locale, String name)
  {
    String tempName="";
    String type="Class";
    String lang=locale.getLanguage();
    VocabularyElementNLSInfo elementNLSInfo = new VocabularyElementNLSInfo();
    
    // look for a type, an interface, then an attribute NLS
    try {
      // The lookups run in this order: type translation, interface translation, the
      // x3DSpaceNlsResources Type. and Interface. keys, attribute translation by name and by
      // BusinessType. name, the FullTextSearch key, and the x3DSpaceNlsResources Attribute. key.
      tempName=EnoviaResourceBundle.getTypeI18NString(context,name,locale.getLanguage());
    if(tempName.contains("emxFramework") ){
      tempName=EnoviaResourceBundle.getAdminI18NString(context,"interface",name,locale.getLanguage());
    }
    if(tempName.contains("emxFramework") ){
      tempName=EnoviaResourceBundle.getProperty(context,"x3DSpaceNlsResources",locale,"x3DSpaceNlsResources.Type."+name);
    }
    if(tempName.contains("x3DSpaceNls") ){
      tempName=EnoviaResourceBundle.getProperty(context,"x3DSpaceNlsResources",locale,"x3DSpaceNlsResources.Interface."+name);
    }
    if(tempName.contains("x3DSpaceNls") ){
      tempName=EnoviaResourceBundle.getAttributeI18NString(context,name,locale.getLanguage());
     if(tempName.contains("emxFramework") ){
      tempName=EnoviaResourceBundle.getAttributeI18NString(context,"BusinessType."+name,locale.getLanguage());
     }
     // type becomes Predicate as soon as the type and interface stages miss, whether or not an
     // attribute translation is found.
     type="Predicate";
    }
    if(tempName.contains("emxFramework") ){
      tempName=EnoviaResourceBundle.getProperty(context,"emxFrameworkStringResource",locale,"emxFramework.FullTextSearch."+name);
    }
    if(tempName.contains("emxFramework") ){
      tempName=EnoviaResourceBundle.getProperty(context,"x3DSpaceNlsResources",locale,"x3DSpaceNlsResources.Attribute."+name);
    }
    if(tempName.contains("x3DSpaceNls") ){
      tempName=name;
      type="";
      lang="";
     }
    } catch (MatrixException e) {
      e.printStackTrace();
      
      tempName=name;
      type="";
      lang="";
    }
    finally {
      elementNLSInfo.setNlsName(tempName);
      elementNLSInfo.setType(type);
      elementNLSInfo.setLang(lang);
    }
    return elementNLSInfo;
  }

  @Deprecated
  @POST
  @Produces({ MediaType.APPLICATION_JSON })
  @Path("/PredicatesRoots")
  public Response GetPredicatesRootsFromURIs(@jakarta.ws.rs.core.Context HttpServletRequest servletReq, String urisArray)
  {
    Response resp=null;

    // A null or empty body gives 400 before authentication.
    if(urisArray==null||urisArray.length()==0)
      return Response.status(Status.BAD_REQUEST).entity("Empty input").build();

    // get context from session
    try(Context context=getAuthenticatedContext(servletReq,false);)
    {
      if(context==null)
        return Response.status(Status.UNAUTHORIZED).build();
      else
      {
        try
        {
          IVocabularyAccess vcbAccess=VocabularyManager.getVocabularyAccess();
          IVocabularyPredicate vocabularyElementPredicate;
          ArrayList<IVocabularyElement> vocabularyElements;

          // split the request String(Object URI) into a String items list
          ArrayList<String> urisList=new ArrayList<String>(Arrays.asList(urisArray.split(",")));

          // The body is split on commas. Each predicate found with ancestors yields one {curi,
          // lineage} item, where lineage is the short URI of the first ancestor returned; other
          // elements are left out.
          vocabularyElements=vcbAccess.getElementsFromURIs(context,urisList);

          if(vocabularyElements==null)
            context.printTrace("rest","*** ERROR: PredicatesRoots predicates not found"+urisArray);
          else
            context.printTrace("rest","*** INFO: Size of elems is: "+vocabularyElements.size());

          JsonArrayBuilder rootArrayBuilder=Json.createArrayBuilder();

          for(IVocabularyElement vocabularyElement : vocabularyElements)
          {
            // is this vocabulary element a predicate
            if(vocabularyElement!=null&&vocabularyElement instanceof IVocabularyPredicate)
            {
              vocabularyElementPredicate=(IVocabularyPredicate)vocabularyElement;
              ArrayList<? extends IVocabularyElement> predicateParentPredicates=vocabularyElementPredicate.getAncestors(context);
              if(predicateParentPredicates!=null&&predicateParentPredicates.size()>0)
              {
                // Get the first ancestor
                IVocabularyElement predicateParentElement=predicateParentPredicates.get(0);
                String lineage=predicateParentElement.getURI(context).getShortIdentifier();

                String curi=vocabularyElement.getURI(context).getShortIdentifier();

                // Format the object with the predicate name (uri) and its root (uri)
                JsonObjectBuilder oVocPredNameAndParentJsonObjectBuilder=Json.createObjectBuilder();
                oVocPredNameAndParentJsonObjectBuilder.add("curi",curi);
                oVocPredNameAndParentJsonObjectBuilder.add("lineage",lineage);
                rootArrayBuilder.add(oVocPredNameAndParentJsonObjectBuilder.build());
              }
            }
          }
          // Build JSON object
          resp=Response.ok().type("application/json").entity(rootArrayBuilder.build()).build();

        }catch(Exception e)
        { e.printStackTrace();resp=Response.serverError().entity(e.toString()).build(); }
      }
    }catch(Exception e)
    { e.printStackTrace();resp=Response.status(500).build(); }

    return resp;
  }

  /**
   * Builds one ClassPredicates per 3DSpace name, describing its attributes as predicates. For each
   * name, MQL decides whether it is a type, an interface or a relationship, and the attribute
   * lines are parsed into GeneratedAttr records keyed by attribute name. Types and relationships
   * are then reconciled with the index config through addConfigFields. Finally, each record
   * becomes a VocabularyPredicateInfo. Names containing a quote, names that are none of the three
   * kinds, and names whose MQL query fails get no entry.
   */
  private ClassPredicatesList get3dSpacePredicates(Context context, List<String> attributeTypes, String extensions, Locale locale, Boolean nlsFromVocabulary) throws Exception {
    int indexType = 0;
    ClassPredicatesList predicatesList = new ClassPredicatesList();
    IPLMDictionaryPublicItf dictionary = null;
    
    if( false == attributeTypes.isEmpty() )
    {
      IPLMDictionaryPublicFactory factory = new IPLMDictionaryPublicFactory();
      dictionary = factory.getDictionary();

      for (indexType = 0; indexType < attributeTypes.size(); indexType++ ) {
        String businessTypeName = attributeTypes.get(indexType);
        // a quote would break out of the quoted name in the MQL commands
        if (businessTypeName.contains("'"))
          continue;
        String sRes = "";
        boolean isCustom = false;
        
        int iTypology;
        // Typology is 0 for a type, 1 for an interface known to the dictionary, and 2 for a
        // relationship, tried in that order. Only the interface query selects IPML.SIXW and
        // Indexation, so types and relationships get their URI mappings from the index config. An
        // interface missing from the dictionary is skipped, and one that is not OOTB is custom.
        try {
          // we need to make the difference between types, interfaces and relationships
          // otherwise we don't know if we should search fields with or without property [Indexation]
          sRes = MqlUtil.mqlCommand(context, true, "list type '" + businessTypeName + "' select attribute.property[Protection] attribute.hidden attribute.type attribute.dimension attribute.property[ManipulationUnit] attribute.owner attribute.range attribute.property[IPML.CustoUserAccess];", true);
          if (sRes == null || sRes.length() <= 0)
          {
            sRes = MqlUtil.mqlCommand(context, true, "list interface '" + businessTypeName + "' select attribute.property[Protection] attribute.hidden attribute.type attribute.dimension attribute.property[ManipulationUnit] attribute.owner attribute.range attribute.property[IPML.SIXW] attribute.property[Indexation] attribute.property[IPML.CustoUserAccess];", true);
            if (sRes == null || sRes.length() <= 0)
            {
              // search for relationship with name "businessTypeName" and their attributes
              sRes = MqlUtil.mqlCommand(context, true, "list relationship '" + businessTypeName + "' select attribute.property[Protection] attribute.hidden attribute.type attribute.dimension attribute.property[ManipulationUnit] attribute.owner attribute.range attribute.property[IPML.CustoUserAccess];", true);
              if (sRes == null || sRes.length() <= 0)
                continue;
              else
                iTypology = 2;
            }
            else
            {
              iTypology = 1;
              // get ind interface with the name businessTypeName
              IPLMDictionaryPublicInterfaceItf ind = dictionary.getInterface(context, businessTypeName);
              if (ind == null)
                continue;
              // interface is custom
              if (ind.isOOTB(context) == false)
                isCustom = true;
            }
          }
          else
          {
            iTypology = 0;
          }
        } catch (FrameworkException e) {
          continue;
        }

        List<String> vParentDomains = new ArrayList<String>();
        // extensions must be exactly true. For types and relationships, the interfaces that extend
        // them and are automatic-deployment interfaces are gathered, and their attribute lines are
        // appended to sRes so they are parsed along with the class's own lines.
        if( extensions != null && extensions.equals("true") )
        {
          // here we search all the interfaces extending this domain
          if( (iTypology == 0 || iTypology == 2) && dictionary != null )
          {
            // technical objects extending type and attribute on relationship 
            IPLMDictionaryPublicEntityItf iDom = dictionary.getClass(context, businessTypeName);
            if (iDom != null)
            {
              List<? extends IPLMDictionaryPublicInterfaceItf> vExtendingIntefaces = iDom.getExtendingInterfaces(context, true, true, true, 1);
              for (IPLMDictionaryPublicInterfaceItf iExtendingInterface : vExtendingIntefaces)
              {
                if (iExtendingInterface.isAutomaticDeploymentInterface( context ) == true)
                  vParentDomains.add(iExtendingInterface.getName());
              }
            }
          }
        }

        for( String extendingInterfaceName: vParentDomains)
        {
          // as an interface, the attribute may not have the property Protection
          String sResTmp = MqlUtil.mqlCommand(context, true, "list interface '" + extendingInterfaceName + "' select attribute.hidden attribute.type attribute.dimension attribute.property[ManipulationUnit] attribute.owner attribute.range attribute.property[IPML.CustoUserAccess];", true);
          if (sResTmp != null && sResTmp.length() > 0)
            sRes += "\n" + sResTmp;
        }
        
        StringList valuesNotPresented = new StringList();
        StringList vAttributes = FrameworkUtil.split(sRes, "\n");
        // skip type name
        int iCounter = vAttributes.size();
        
        int i = 1;
        ClassPredicates classPredicates = new ClassPredicates();
        classPredicates.setClassName("ds6wg:" + businessTypeName);
        Map<String,GeneratedAttr> modelData = new HashMap<String,GeneratedAttr>();
        List<VocabularyPredicateInfo> vPredicatesInfo = classPredicates.getVocabularyPredicateInfo();
        StringList indexedAttributes = new StringList();
        // The attribute name is the text between the first [ and the first ], so
        // attribute[Weight].hidden = false gives Weight. Lines without both brackets are ignored.
        for(i=1;i<iCounter;i++)
        {
          String attributes = vAttributes.get(i).toString();
          int index1=attributes.indexOf("[");
          int index2=attributes.indexOf("]");
          if (index1 >= 0 && index2 >= 0)
          {
            String attributeInternalName=attributes.substring(index1+1, index2);
            String attributeValue = null;

            
            // look for Protection
            if (attributes.contains("[Protection]")) {
              // 20 is the length of " = Protection value ", so the rest of the line is the value.
              // External or Free creates a fresh record, replacing any earlier one for the
              // attribute. Any other value lists the attribute as not presented, and continue
              // skips the other checks for this line.
              String sProtection = attributes.substring(attributes.indexOf(" = Protection value ")+20);
              if( true == sProtection.contains("External") ||
                  true == sProtection.contains("Free") ) {
                GeneratedAttr gat = new GeneratedAttr(attributeInternalName);
                if (null != gat)
                  modelData.put(attributeInternalName, gat);
              }
              else {
                // Attributes having property Protection whose value is not external/free must never be treated!
                valuesNotPresented.add(attributeInternalName);
              }                
              continue;
            }

            // look for Indexation for interface
            if (iTypology == 1)
            {
              // For interfaces, an Indexation of true or yes lists the attribute as indexed, which
              // matters only for custom interfaces. Any other Indexation value drops the record.
              if (attributes.contains("[Indexation]"))
              {
                String sIndexation = attributes.substring(attributes.indexOf(" = Indexation value ")+20);
                if (sIndexation.equalsIgnoreCase("true") || sIndexation.equalsIgnoreCase("yes"))
                {
                  // indexed attributes are only kept for custom interfaces
                  if (isCustom == true)
                    indexedAttributes.add(attributeInternalName);
                }
                else
                {
                  // indexation is set to other value then true
                  // need to remove if it is present into modelData
                  modelData.remove(attributeInternalName);
                }
              }
            }
            
            // 10 is the length of ".hidden = ". A hidden attribute is dropped and listed as not
            // presented, which keeps a later type line from recreating it.
            if (attributes.contains(".hidden = ") == true)
            {
              attributeValue = attributes.substring(attributes.indexOf(".hidden = ")+10);
              if (attributeValue.equalsIgnoreCase("true") )
              {
                // do not present this attribute at all
                modelData.remove(attributeInternalName);
                valuesNotPresented.add(attributeInternalName);
              }
            }
            
            if (attributes.contains(".type = ") == true)
            {
              // 8 is the length of ".type = ". A type line completes the range of an existing
              // record, or creates a record unless the attribute is already listed as not
              // presented. Attributes without a Protection property therefore still appear once
              // their type line is read.
              attributeValue = attributes.substring(attributes.indexOf(".type = ")+8);
              GeneratedAttr gat = modelData.get(attributeInternalName);
              if (null != gat)
                gat.setRange(attributeValue);
              else{
                if (false == valuesNotPresented.contains(attributeInternalName))
                {
                  // we have a new attribute, add type information
                  gat = new GeneratedAttr(attributeInternalName);
                  gat.setRange(attributeValue);
                  modelData.put(attributeInternalName, gat);
                }
              }
            }

            if (attributes.contains(".owner = ") == true)
            {
              // 9 is the length of ".owner = ". The owner is stored with a trailing dot: MyType is
              // stored as MyType., so owner plus name reads MyType.Weight.
              attributeValue = attributes.substring(attributes.indexOf(".owner = ")+9);
              GeneratedAttr gat = modelData.get(attributeInternalName);
              if (null != gat && null != attributeValue && !attributeValue.isEmpty()){
                gat.setOwner(attributeValue + ".");  
              }
            }

            if (attributes.contains(".dimension = ") == true && attributes.contains("DSDim_"))
            {
              // 13 is the length of ".dimension = ". Only DSDim_ dimensions are kept, with that
              // prefix removed, so DSDim_Length becomes Length.
              attributeValue = attributes.substring(attributes.indexOf(".dimension = ")+13).replace("DSDim_", "");
              GeneratedAttr gat = modelData.get(attributeInternalName);
              if (null != gat)
                gat.setMagnitude(attributeValue);
            }
                        
            if (attributes.contains("[ManipulationUnit]"))
            {
              // 26 is the length of " = ManipulationUnit value ".
              attributeValue = attributes.substring(attributes.indexOf(" = ManipulationUnit value ")+26);
              
              if (modelData.get(attributeInternalName) != null)
                modelData.get(attributeInternalName).setManipulationUnit(attributeValue);
            }

            if (attributes.contains("range[") == true)
            {
              // This implementation supposes that each attribute either has EXCLUSIVELY the first set, or EXCLUSIVELY the second set.
              int firstOcc = attributes.indexOf(" = = ");
              // A line like attribute[Color].range = = Red has its value after " = = " (5
              // characters); otherwise the value follows the first " = " (3 characters). Each
              // range line adds one value to the record.
              attributeValue = attributes.substring(firstOcc+5);
              if (firstOcc == -1)
              {
                firstOcc = attributes.indexOf(" = ");
                attributeValue = attributes.substring(firstOcc+3);
              }
              if( firstOcc>-1 )
              {
                GeneratedAttr gat = modelData.get(attributeInternalName);
                if( gat != null)
                  gat.addRangeValue(attributeValue);
              }
            }

            if( attributes.contains("[IPML.SIXW]") )
            {
              // 19 is the length of " = IPML.SIXW value ". The mapped URI replaces the ds6wg:
              // default. Its NLS is the first name returned by the vocabulary when
              // nlsFromVocabulary is set, and otherwise comes from getPredicateNLS.
              attributeValue = attributes.substring(attributes.indexOf(" = IPML.SIXW value ")+19);
              GeneratedAttr gat = modelData.get(attributeInternalName);
              if( gat != null) {
                gat.setURI(attributeValue);
                if( nlsFromVocabulary )
                {
                  IVocabularyAccess vcbAccess = VocabularyManager.getVocabularyAccess();
                  ArrayList<String> uris = new ArrayList<String>();
                  uris.add(attributeValue);
                  gat.setNLS((String)vcbAccess.getNLSNamesOfElementsFromURIs(context, uris, locale).get(0));
                }
                else
                  gat.setNLS( getPredicateNLS( context, attributeValue, locale) );
                modelData.put(attributeInternalName, gat);
              }
            }
            
            if( attributes.contains("[IPML.CustoUserAccess]") )
            {
              // 30 is the length of " = IPML.CustoUserAccess value ".
              attributeValue = attributes.substring(attributes.indexOf(" = IPML.CustoUserAccess value ")+30);
              GeneratedAttr gat = modelData.get(attributeInternalName);
              if (gat != null)
                gat.setUserAccess(attributeValue);
            }
          }
        }
        
        // Custom interfaces keep only the attributes whose Indexation was true or yes. Removal
        // goes through the iterator, so the map can change inside the loop.
        if (iTypology == 1)
        {
          // interface that are custom and with attribute property Indexation set to true
          if ( isCustom == true )
          {
            // loop on all attributes of the modelData
            Iterator<String> itr = modelData.keySet().iterator();
            while (itr.hasNext())
            {
              String attrName = itr.next();
              // remove attribute not indexed
              if (indexedAttributes.contains(attrName) == false)
                itr.remove();
            }
          }
        }

        // Interfaces are not passed to addConfigFields. Types and relationships are filtered and
        // extended from the index config of the matching kind.
        if (iTypology == 0)
          addConfigFields(context, businessTypeName, modelData, false);
        if (iTypology == 2)
          addConfigFields(context, businessTypeName, modelData, true);
        for( Map.Entry<String, GeneratedAttr>entry: modelData.entrySet() )
        {
          GeneratedAttr oValue = entry.getValue();
          if(oValue != null)
          {
            String attributeInternalName = oValue._name;
            String realName = oValue._owner+attributeInternalName;
                        
            // The default URI is ds6wg: plus owner and name, for example ds6wg:MyType.Weight, or
            // ds6wg:Weight when there is no owner.
            if (oValue._uri == null || oValue._uri.isEmpty())
              oValue.setURI("ds6wg:"+realName);
            
            // default case, 3DSpace attributes
            if (oValue._nls.isEmpty())
            {
              // An empty NLS is filled in one of three ways. ds6wg: URIs use the 3DSpace attribute
              // resources. Other URIs use the vocabulary element when nlsFromVocabulary is set,
              // and the PLMVocabulary bundles when no element was found or used. These lookups use
              // the context locale.
              String nlsAttribute = oValue._uri;
              IVocabularyElement element = null;
              if(oValue._uri.startsWith("ds6wg:"))
                // effective 3Dspace (.res) resource value
                nlsAttribute = getAttributeNLS(context, attributeInternalName, oValue._owner, context.getLocale());
              else if( nlsFromVocabulary )
              {
                  element = VocabularyManager.getVocabularyAccess().getElementFromURIAlias(context, oValue._uri);
                  if (element != null)
                  {
                    // Vocabulary mapping
                    nlsAttribute = element.getNLSName(context, context.getLocale());
                  }
              }
              if(!oValue._uri.startsWith("ds6wg:")&&element == null){
                nlsAttribute = getPredicateNLS(context, oValue._uri, context.getLocale());
              }
              oValue.setNLS(nlsAttribute);
            }
            VocabularyPredicateInfo oPredicateInfo = new VocabularyPredicateInfo();
            oPredicateInfo.uri= oValue._uri;
            oPredicateInfo.nlsName=oValue._nls;
            oPredicateInfo.name = oValue._name;

            PredicateRestrictionClasses oClassesRestriction = new PredicateRestrictionClasses();
            oClassesRestriction.setScope("Range");
            oClassesRestriction.setOperator("Union");
            // The range is reported as a single datatype: the XML Schema namespace plus the type
            // set earlier.
            oClassesRestriction.getDataTypes().add(oValue._range);
            oPredicateInfo.range = oClassesRestriction;

            oPredicateInfo.dimension=oValue._magnitude;
            oPredicateInfo.manipulationUnit=oValue._manipulationUnit;

            oPredicateInfo.lang = locale.getLanguage();

            ArrayList<String> rangevalues = oValue._rangeValues;
            // Range values from MQL are translated with the owner-qualified name through
            // getNLSForRange's fallback chain.
            if (!rangevalues.isEmpty()) {
              PredicateRestrictionValues prdRest = new PredicateRestrictionValues();
              for( String s: rangevalues) {
                LiteralInfo oPredicateRangeValueInfo = new LiteralInfo();
                oPredicateRangeValueInfo.setValue(s);
                oPredicateRangeValueInfo.setNlsValue(getNLSForRange(context, realName, s, locale));
                prdRest.getLiteralInfo().add(oPredicateRangeValueInfo);
              }
              oPredicateInfo.rangeValues = prdRest;
            }
            
            VocabularyURI vocabularyURI = new VocabularyURI(oValue._uri);
            String prefix = vocabularyURI.getPrefix();
            // For URIs outside ds6wg, values from resource bundles replace the MQL values whenever
            // any exist. The type name is passed along, so a bundle list mentioning Type, Policy,
            // State or kind entries is not read. A missing bundle is logged and the earlier values
            // stay.
            if (prefix != null && prefix.compareToIgnoreCase("ds6wg") != 0)
            {
              try {
                PredicateRestrictionValues rgValues = getPredicatesRangeValues(context, vocabularyURI.getShortIdentifier(), businessTypeName);
                if (rgValues != null && rgValues.getLiteralInfo() != null && rgValues.getLiteralInfo().size() > 0)
                  oPredicateInfo.rangeValues = rgValues;
              } catch (MissingResourceException e) {
                System.out.println("INFO: No string resource file for vocabulary " + prefix);
              }
            }

            // Records that addConfigFields did not tag default to the attribute nature, with owner
            // plus name as selectable.
            if( oValue._nature == null || oValue._nature == "" )
              oValue._nature = VocabularyServices.NATURE_ATTRIBUTE;
            if( oValue._selectable == null || oValue._selectable == "" )
              oValue._selectable = realName;

            oPredicateInfo.nature = oValue._nature;
            oPredicateInfo.selectable = oValue._selectable;
            
            if (oValue._userAccess != null && oValue._userAccess != "")
                {
                  oPredicateInfo.userAccess = oValue._userAccess;
                }
            vPredicatesInfo.add(oPredicateInfo);
          }
        }

        // The class entry is added even when no attribute survived, so every resolved name has an
        // entry.
        predicatesList.getClassPredicates().add(classPredicates);

      }
    }
    
    return predicatesList;
  }

  /**
   * Splits a prefixed name at the first colon. For ex:weight, it reads bundle PLMVocabulary_ex
   * with key weight, then with key Predicate.weight; a result equal to its key counts as missing.
   * If both miss, the bare name weight is returned. A null name, or one without a colon, gives an
   * empty string.
   */
  private String getPredicateNLS(Context context, String sPredicateName, Locale locale)
  {
      String sPredicateNLS = "";
      String sBundleName = "";
      // get the vocabulary prefix uri of the sPredicateUri -> to be used as bundle prefix name
      if ( sPredicateName != null && sPredicateName.contains(":") == true)
      {
        String[] vsTmp = sPredicateName.split(":", 2);
        sBundleName = "PLMVocabulary_" + vsTmp[0];
        sPredicateName = vsTmp[1];
        if (locale == null)
          locale = context.getLocale();

        sPredicateNLS = EnoviaResourceBundle.getProperty(context, sBundleName, locale, sPredicateName);
        if ( sPredicateNLS.isEmpty() == false && 0 != sPredicateNLS.compareTo(sPredicateName) )
            return sPredicateNLS ;

        sPredicateNLS = EnoviaResourceBundle.getProperty(context, sBundleName, locale, "Predicate."+sPredicateName);
        if ( sPredicateNLS.isEmpty() == false && 0 != sPredicateNLS.compareTo("Predicate."+sPredicateName) )
            return sPredicateNLS ;
        else
          // default naming if no NLS found.
          return sPredicateName;
      }

      // default unexpected case, just return nls
      return sPredicateNLS;
    }
  
  /**
   * Return the NLS name of a 3DSpace attribute
   * @param context
   * @param attributeName
   * @param bustyp_name owner prefix of the attribute, may be empty
   * @param locale
   * @throws MatrixException 
   * @return
   */
  private String getAttributeNLS( Context context, String attributeName, String bustyp_name, Locale locale ) throws MatrixException
  {
      // Tries the translation of the bare name, then of owner plus name. It then tries the
      // x3DSpaceNlsResources keys Attribute.<name>, Attribute.<owner+name> and
      // Attribute.PLMEntity.<name>, then the FullTextSearch key, and finally falls back to the
      // name itself. A result that still holds the resource family name counts as a miss. With
      // owner MyType., the qualified form is MyType.Weight.
      String attributeNLS = attributeName;
      String BT_attributeName = bustyp_name+attributeName;

      attributeNLS=EnoviaResourceBundle.getAttributeI18NString(context,attributeName,locale.getLanguage());

      if( attributeNLS.contains("emxFramework") )
      {
        attributeNLS=EnoviaResourceBundle.getAttributeI18NString(context,BT_attributeName,locale.getLanguage());
    
        if( attributeNLS.contains("emxFramework") )
        {
          attributeNLS = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, "x3DSpaceNlsResources.Attribute."+attributeName);
          
          // not an official attribute
          if( attributeNLS.contains("x3DSpaceNlsResources") ) {
            attributeNLS = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, "x3DSpaceNlsResources.Attribute."+BT_attributeName );
            
            if( attributeNLS.contains("x3DSpaceNlsResources") ) {
              attributeNLS = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, "x3DSpaceNlsResources.Attribute.PLMEntity."+attributeName );
              if( attributeNLS.contains("x3DSpaceNlsResources") ) {
                attributeNLS = EnoviaResourceBundle.getProperty(context, "emxFrameworkStringResource", locale, "emxFramework.FullTextSearch."+attributeName );
              }
              if( attributeNLS.contains("emxFramework") )
                attributeNLS = attributeName;
            }
          }
        }
      }
      return attributeNLS;
  }

  /**
   * Collects a predicate's literal values and their translations from resource bundles. The bundle
   * list comes from key <fragment>.valuesNlsFile in bundle PLMVocabulary_<prefix>_Resources.
   * Without that list, the single bundle PLMVocabulary_<prefix> is read, with the fragment plus a
   * dot as key prefix. A failed lookup of the list is ignored, but a missing value bundle throws
   * MissingResourceException to the caller.
   */
  private PredicateRestrictionValues getPredicatesRangeValues(Context context, String predicateURI, String busTypeName) throws MissingResourceException, FrameworkException, BadVocURIException
  {
    String bundleName = "";
    String prefix = "";
    // range value key
    String sEnumKey = "";
    
    String keyPrefix = "";

    PredicateRestrictionValues prdRest = new PredicateRestrictionValues();
    VocabularyURI vocabularyURI = new VocabularyURI(predicateURI);
    prefix = vocabularyURI.getPrefix();

    try
    {
      bundleName = ResourceBundle.getBundle("PLMVocabulary_"+prefix+"_Resources").getString(vocabularyURI.getFragment() + ".valuesNlsFile");
    }
    catch (MissingResourceException e)
    {
      // do nothing
    }
    
    HashMap<String, String> rangeBundles2KeyPrefixes = new HashMap<String, String>();
    // Each list item has the form <bundle>.<key prefix> and is split at the first dot, so
    // emxFrameworkStringResource.emxFramework.Range.Color gives that bundle and the prefix
    // emxFramework.Range.Color. The list is used when busTypeName is null, or when busTypeName is
    // non-empty and the list contains none of the Type, Policy, State or kind markers. Otherwise
    // no bundle is read and the result is empty.
    if (UIUtil.isNotNullAndNotEmpty(bundleName))
    {
      // the values NLS file is a list separated by ",", each item being "<bundle name>.<key prefix>"
      if (busTypeName == null || busTypeName.length() > 0 && !bundleName.contains("emxFramework.Type") && !bundleName.contains("emxFramework.Policy") && !bundleName.contains("emxFramework.State") && !bundleName.contains("kind"))
      {
        StringList slBundles = FrameworkUtil.split(bundleName, ",");
        for (int i = 0; i < slBundles.size(); i++)
        {
          String sBundleName = (String) slBundles.get(i);
          rangeBundles2KeyPrefixes.put(sBundleName.substring(0, sBundleName.indexOf(".")), sBundleName.substring(sBundleName.indexOf(".") + 1));
        }
      }
    }
    else
    {
      rangeBundles2KeyPrefixes.put("PLMVocabulary_" + prefix, "");
    }
    
   
    Iterator<String> it = rangeBundles2KeyPrefixes.keySet().iterator();
    while ( it.hasNext() )
    {
      bundleName = it.next();

      // get the resource bundle used for the range of values
      ResourceBundle oResourceBundle = ResourceBundle.getBundle(bundleName);
      Enumeration keys = oResourceBundle.getKeys();
      
      // An item with an empty prefix, or the default bundle, falls back to the fragment plus a
      // dot.
      keyPrefix = rangeBundles2KeyPrefixes.get(bundleName);
      // case no key prefix has been provided
      if ( UIUtil.isNullOrEmpty(keyPrefix) )
      {
        keyPrefix = vocabularyURI.getFragment() + ".";
      }
      while (keys.hasMoreElements())
      {
        Object obj = keys.nextElement();
        if ((obj instanceof String) == false)
          continue;
        String key = (String)obj;
        // A key matches when it starts with the prefix or contains it right after a dot. The value
        // name is the text after <fragment>. when the key holds it, and otherwise the text after
        // the prefix and a dot. With fragment Color, key emxFramework.Range.Color.Red gives Red,
        // starting at index 19 + 5 + 1 = 25.
        if (key.startsWith(keyPrefix) || key.contains("." + keyPrefix))
        {
          String vocabularyNLSValue = oResourceBundle.getString(key);

          if (key.indexOf(vocabularyURI.getFragment() + ".") != -1)
            sEnumKey = key.substring(key.indexOf(vocabularyURI.getFragment() + ".") + vocabularyURI.getFragment().length() + 1);
          else
            sEnumKey = key.substring(key.indexOf(keyPrefix + ".") + keyPrefix.length() + 1);
          
          // A translation that still names a resource family is replaced by the value name.
          if( vocabularyNLSValue.contains("emxFramework") || vocabularyNLSValue.contains("x3DSpaceNlsResources"))
            vocabularyNLSValue = sEnumKey;

          LiteralInfo oPredicateRangeValueInfo = new LiteralInfo();
          oPredicateRangeValueInfo.setValue(sEnumKey);
          oPredicateRangeValueInfo.setNlsValue(vocabularyNLSValue);
          // Values are added in the order the bundle enumerates its keys.
          prdRest.getLiteralInfo().add(oPredicateRangeValueInfo);
        }
      }  // while
    }
    return prdRest;
  }


  /**
   * Uses the same bundle resolution as getPredicatesRangeValues, except that a key matches when it
   * contains the prefix anywhere. The result is JSON: an empty individualInfo array and a
   * literalInfo array of value and nlsValue objects.
   */
  private JsonObjectBuilder getPredicatesRangeValuesAsJson(Context context, String predicateURI, String busTypeName) throws MissingResourceException, FrameworkException, BadVocURIException
  {
    String bundleName = "";
    String prefix = "";
    String sEnumKey = "";
    String keyPrefix = "";

    
    JsonObjectBuilder rootObjectBuilder = Json.createObjectBuilder();
    JsonArrayBuilder oRangeValueInfoJsonArrayBuilder = Json.createArrayBuilder();

    VocabularyURI vocabularyURI = new VocabularyURI(predicateURI);
    prefix = vocabularyURI.getPrefix();

    try
    {
      bundleName = ResourceBundle.getBundle("PLMVocabulary_"+prefix+"_Resources").getString(vocabularyURI.getFragment() + ".valuesNlsFile");
    }
    catch (MissingResourceException e)
    {
      // do nothing
    }
    
    HashMap<String, String> rangeBundles2KeyPrefixes = new HashMap<String, String>();
    if (UIUtil.isNotNullAndNotEmpty(bundleName))
    {
      if (busTypeName == null || busTypeName.length() > 0 && !bundleName.contains("emxFramework.Type") && !bundleName.contains("emxFramework.Policy") && !bundleName.contains("emxFramework.State") && !bundleName.contains("kind"))
      {
        StringList slBundles = FrameworkUtil.split(bundleName, ",");
        for (int i = 0; i < slBundles.size(); i++)
        {
          String sBundleName = (String) slBundles.get(i);
          rangeBundles2KeyPrefixes.put(sBundleName.substring(0, sBundleName.indexOf(".")), sBundleName.substring(sBundleName.indexOf(".") + 1));
        }
      }
    }
    else
    {
      rangeBundles2KeyPrefixes.put("PLMVocabulary_" + prefix, "");
    }
    
   
    Iterator<String> it = rangeBundles2KeyPrefixes.keySet().iterator();
    while ( it.hasNext() )
    {
      bundleName = it.next();

      // get the resource bundle used for the range of values
      ResourceBundle oResourceBundle = ResourceBundle.getBundle(bundleName);
      Enumeration keys = oResourceBundle.getKeys();
      
      keyPrefix = rangeBundles2KeyPrefixes.get(bundleName);
      // case no key prefix has been provided
      if ( UIUtil.isNullOrEmpty(keyPrefix) )
      {
        keyPrefix = vocabularyURI.getFragment() + ".";
      }
      while (keys.hasMoreElements())
      {
        Object obj = keys.nextElement();
        if ((obj instanceof String) == false)
          continue;
        String key = (String)obj;
        if (key.contains(keyPrefix))
        {
          String vocabularyNLSValue = oResourceBundle.getString(key);

          if (key.indexOf(vocabularyURI.getFragment() + ".") != -1)
            sEnumKey = key.substring(key.indexOf(vocabularyURI.getFragment() + ".") + vocabularyURI.getFragment().length() + 1);
          else
            sEnumKey = key.substring(key.indexOf(keyPrefix + ".") + keyPrefix.length() + 1);
          
          if( vocabularyNLSValue.contains("emxFramework") || vocabularyNLSValue.contains("x3DSpaceNlsResources"))
            vocabularyNLSValue = sEnumKey;
          
          
          JsonObjectBuilder oValueJsonObjectBuilder = Json.createObjectBuilder();
          oValueJsonObjectBuilder.add("value", sEnumKey);
          oValueJsonObjectBuilder.add("nlsValue", vocabularyNLSValue);
          

          oRangeValueInfoJsonArrayBuilder.add(oValueJsonObjectBuilder);
        }
      }  // while
    }
    // build empty json array for the individual info
    rootObjectBuilder.add("individualInfo", Json.createArrayBuilder());
    rootObjectBuilder.add("literalInfo", oRangeValueInfoJsonArrayBuilder);
    return rootObjectBuilder;
  }

  /**
   * Returns every predicate path of the vocabulary named in the path, with backslashes turned into
   * slashes, so a\b\c is sent as a/b/c. An unknown vocabulary gives 500 with a message, and null
   * paths give an empty list.
   */
  @GET
  @Produces({ MediaType.APPLICATION_JSON, "application/ds-json"})
  @Path("/{id}/PredicateLineages")
  public Response GetVocabularyPredicatesLineage(@jakarta.ws.rs.core.Context HttpServletRequest servletReq,@PathParam("id") String vocabularyName)
  {
    // declare response
    Response resp=null;
    try(Context context=getAuthenticatedContext(servletReq,false);)
    {

      IVocabularyAccess vocabAccess=VocabularyManager.getVocabularyAccess();

      // Search for the vocabulary by name
      IVocabulary iVocab = vocabAccess.getVocabulary(context, vocabularyName);
      if( iVocab == null)
      {
        System.err.println("### VocabularyServices::/{vocab}/PredicateLineages vocabulary not found - "+vocabularyName);
        return Response.serverError().entity("Vocabulary not found - "+vocabularyName).build();
      }

      ArrayList<String> predicatesPaths = iVocab.getAllPredicatesPaths(context);
      ArrayList<String> predicatesPathsLoadComp = new ArrayList<String>();
      
      if( predicatesPaths != null )
      {
        // Format lineage with forward slashes
        for( int p=0; p < predicatesPaths.size(); p++)
        {
          predicatesPathsLoadComp.add( predicatesPaths.get(p).replace("\\", "/") );
        }
      }
      resp = Response.ok().entity(predicatesPathsLoadComp).build();

    }catch(Exception vex)
    {
      vex.printStackTrace();
      resp = Response.serverError().entity(vex.toString()).build();
    }

    return resp;
  }
}
