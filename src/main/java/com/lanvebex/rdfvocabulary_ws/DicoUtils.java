/*
 * Turns vocabulary elements (predicates, classes, instances and literals) into the web service
 * info objects and JSON, and holds request helpers for the REST layer: splitting id lists, the
 * ETag check, CSRF validation, and the admin-context and license checks. The fill methods append
 * one entry per input item to a list the caller supplies, in input order, and the one-element
 * forms wrap the list forms. Display names come either from the vocabulary access or from resource
 * bundles, falling back to the raw name. The JSON builders read the info objects that the fill
 * methods produce.
 */
package com.lanvebex.rdfvocabulary_ws;

import com.lanvebex.ontology_itfs.IOntoLiteral;
import com.lanvebex.vocabulary_itfs.BadVocURIException;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.IVocabularyClass;
import com.lanvebex.vocabulary_itfs.IVocabularyElement;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;
import com.lanvebex.vocabulary_itfs.IVocabularyURI;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.lanvebex.vocabulary_model.VocabularyURI;
import com.lanvebex.vocabulary_ws.LiteralInfo;
import com.lanvebex.vocabulary_ws.PredicateRestrictionClasses;
import com.lanvebex.vocabulary_ws.VocabularyClassInfo;
import com.lanvebex.vocabulary_ws.VocabularyContent;
import com.lanvebex.vocabulary_ws.VocabularyPredicateInfo;
import com.matrixone.apps.domain.util.ENOCsrfGuard;
import com.matrixone.apps.domain.util.EnoviaResourceBundle;
import com.matrixone.apps.domain.util.FrameworkException;
import com.matrixone.apps.domain.util.FrameworkLicenseUtil;
import com.matrixone.apps.domain.util.MqlUtil;

import jakarta.json.Json;
import jakarta.json.JsonArrayBuilder;
import jakarta.json.JsonObject;
import jakarta.json.JsonObjectBuilder;
import jakarta.json.JsonReader;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import jakarta.ws.rs.core.CacheControl;
import jakarta.ws.rs.core.EntityTag;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.Response;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import matrix.db.Context;
import matrix.util.MatrixException;

public class DicoUtils {
	
	/**
	 * doesEtagMatch looks for this value as a substring of the client's If-None-Match header, so
	 * changing it makes every tag a client already holds stop matching.
	 */
	static final String RDF_SERVICE_ETAG="R2016x";
	
	/**
	 * validateAdminContext fills $1 to $5 with the type, the name, the revision, the select
	 * expression and the dump separator.
	 */
	private static final String tempQueryBusCommand ="temp query bus $1 $2 $3 select $4 dump $5";
    private static final String SecurityContextType="Security Context";
    private static final String DASH="-";
    private static final String PIPE="|";
    /**
     * Reads the PnO Family attribute of the role linked to the security context. In the dumped
     * line it comes after the last pipe.
     */
    private static final String PnOFamily="from[Security Context Role].to.attribute[PnO Family].value";

    
    private static final String FAMILY_ADMIN="Admin";

	/**
	 * Splits on newline, carriage return, form feed and comma, and trims each token.
	 * StringTokenizer skips empty runs, so "a,,b" gives [a, b], but a token of only spaces
	 * survives as an empty string: "a, ,b" gives three items.
	 */
	public static ArrayList<String> getItems(String item_list)
	{
		ArrayList<String> res = new ArrayList<String>();
        StringTokenizer tokens = new StringTokenizer(item_list, "\n\r\f,");
        while (tokens.hasMoreTokens())
        {
            String id = tokens.nextToken().trim();
            res.add(id);
        }

        return res;
	}

	/**
	 * A token with no ':' and not starting with '#' gets the ds6wg: prefix, so "Document" becomes
	 * "ds6wg:Document". Tokens starting with '#' are syntax-checked and then dropped. Each token
	 * is trimmed first, so "a, b" gives the same URIs as "a,b".
	 */
	public static ArrayList<String> getURIs(String uri_list)
	{
		ArrayList<String> res = new ArrayList<String>();
        StringTokenizer tokens = new StringTokenizer(uri_list, "\n\r\f,");
        
        while (tokens.hasMoreTokens())
        {
            // Trimming happens before the '#' and ':' tests, so " #x" is treated as a '#' token
            // and " x:y" keeps its own prefix.
            String uri = tokens.nextToken().trim();
            if ((! uri.startsWith("#")) &&   (uri.indexOf(":")<0))
            	uri="ds6wg:"+uri;
            
            // This will raise an exception if the URI syntax is wrong 
            new VocabularyURI(uri);
            
            // A bad token has already thrown from VocabularyURI above, so one malformed entry
            // fails the whole call and no partial list is returned.
            if (! uri.startsWith("#"))
            res.add(uri);
        }

        return res;
	}

	/**
	 * Asks the vocabulary access for display names one URI at a time and sets the result on the
	 * matching entry. If a BadVocURIException occurs, it is printed, that entry's name stays
	 * unchanged, and the loop moves on to the next entry.
	 */
	public static void addNlsinfo(Context context, List<VocabularyPredicateInfo> list, Locale locale ) {
		ArrayList<String> names = new ArrayList<String>();
		
		for (VocabularyPredicateInfo predicatedefinition : list)
		{
			
			names.add(predicatedefinition.getUri());
			// The list holds exactly the one URI added just above, because it is cleared at the
			// end of each pass.
			if (names.size() > 0)
			{
				IVocabularyAccess dicoAccess=VocabularyManager.getVocabularyAccess();
				try {
					// Each name returned overwrites the previous one, so the last one is kept. If
					// none comes back, the entry keeps the name it had.
					for (String NLSName : (ArrayList<String>) dicoAccess.getNLSNamesOfElementsFromURIs(context, names, locale))
					{
						predicatedefinition.setNlsName(NLSName);
					}
				} catch (BadVocURIException e) {
					e.printStackTrace();
				}
			}
			// Clearing keeps the next query limited to the next entry's URI.
			names.clear();
			
		}
	}

	/**
	 * Appends one VocabularyPredicateInfo per element. Each gets a name, type, description, short
	 * URI or "Undefined", parent URI and lineage. Domain and range restrictions are filled only
	 * for elements whose type is PREDICATE.
	 */
	public static void fillPredicatesInfo( Context context, List<VocabularyPredicateInfo> list, ArrayList<IVocabularyPredicate> vocabularyelementlist   )
	{
		IVocabularyPredicate vocabularypredicate;
		VocabularyPredicateInfo predicateinfo;
		IVocabularyURI vocabularyuri;
		IVocabularyElement vocabularyparent;
		ArrayList<IVocabularyElement> vocabularyancestors;
		String lineage;
		
		int numpredicates = vocabularyelementlist.size();
		for (int i=0; i<numpredicates; i++)
		{
			
			// Transform
			vocabularypredicate = vocabularyelementlist.get(i);
			predicateinfo = new VocabularyPredicateInfo();
			predicateinfo.setName(vocabularypredicate.getElementName(context));
			predicateinfo.setType(vocabularypredicate.getElementType(context).NAME());
			predicateinfo.setDescription(vocabularypredicate.getDescription(context));
			
			// case of predicate
			if (vocabularypredicate.getElementType(context).NAME().equals(IVocabularyElement.VocabularyElementType.PREDICATE.NAME()))						
			{
				PredicateRestrictionClasses Restrictions;
			
				
				{
					Restrictions = new PredicateRestrictionClasses();
					Restrictions.setScope("Domain");
					Restrictions.setOperator("Union");
					// Classes without a URI are left out. A null or empty class list still sets a
					// Domain union with no classes.
					ArrayList<IVocabularyElement> Classes = vocabularypredicate.getDomainClasses(context);
					if (Classes!=null)
					{
						if (Classes.size()>0)
						{
						for (int r=0;r<Classes.size();r++)
						{
							IVocabularyElement Class=Classes.get(r);
							IVocabularyURI classuri = Class.getURI(context);
							if (classuri!=null)
								Restrictions.getClasses().add(classuri.getShortIdentifier());	
						}
						}
					}
					
					
					predicateinfo.setDomain(Restrictions);
					
				}
				
				{
					Restrictions = new PredicateRestrictionClasses();
					Restrictions.setScope("Range");
					Restrictions.setOperator("Union");
					//Classes
					ArrayList<IVocabularyElement> Classes = vocabularypredicate.getRangeClasses(context);
					if (Classes!=null)
					{
						if (Classes.size()>0)
						{
							for (int r=0;r<Classes.size();r++)
							{
								IVocabularyElement Class=Classes.get(r);
								IVocabularyURI classuri = Class.getURI(context);
								if (classuri!=null)
									Restrictions.getClasses().add(classuri.getShortIdentifier());
								
							}
						}
					}
							
					// The data type name is added only when it is non-empty, so a range can list
					// classes, a data type, both, or neither.
					String datatypename=vocabularypredicate.getDataType(context).getVocabularyDataTypeName(context);
					if (datatypename.length()>0)
						Restrictions.getDataTypes().add(datatypename);
		
					
					predicateinfo.setRange(Restrictions);
				}
				
			}
			
			// general predicate info (URI, parent, lineage)
			vocabularyuri = vocabularypredicate.getURI(context);
			// "Undefined" also ends the lineage built below when the element has no URI.
			if (vocabularyuri != null)
				predicateinfo.setUri( vocabularyuri.getShortIdentifier() );
			else				
				predicateinfo.setUri("Undefined");
				
			// The parent URI separates two cases: "" means there is no parent, while "Undefined"
			// means there is a parent that has no URI.
			vocabularyparent = vocabularypredicate.getParent(context);
			if (vocabularyparent != null)
			{
				vocabularyuri = vocabularyparent.getURI(context);
				if (vocabularyuri != null)
					predicateinfo.setParentUri( vocabularyuri.getShortIdentifier() );
				else
					predicateinfo.setParentUri("Undefined");
			}
			else					
					predicateinfo.setParentUri("");

				
			
				// Lineage is the ancestor identifiers in the order getAncestors returns them, each
				// followed by '/', then the element's own uri as set above ("Undefined" without a
				// URI). Ancestors without a URI are skipped. Example: ancestors a, b and own c give
				// "a/b/c".
				vocabularyancestors = vocabularypredicate.getAncestors(context);
				lineage="";
			for (IVocabularyElement vocabularygrandparent : vocabularyancestors)
			{
				vocabularyuri = vocabularygrandparent.getURI(context);
				if (vocabularyuri != null)
					lineage = lineage + vocabularyuri.getShortIdentifier() + "/";
			}
			lineage = lineage + predicateinfo.getUri();
			predicateinfo.setLineage(lineage);

			list.add(predicateinfo);
		}
	}

	/**
	 * One-element form of fillPredicatesInfo.
	 */
	public static VocabularyPredicateInfo fillPredicateInfo( Context context, IVocabularyPredicate vocabularypredicate )
	{
		ArrayList<IVocabularyPredicate> vocabularyelementlist = new ArrayList<IVocabularyPredicate>();
		vocabularyelementlist.add(vocabularypredicate);
		List<VocabularyPredicateInfo> list = new ArrayList<VocabularyPredicateInfo>();
		fillPredicatesInfo(context, list, vocabularyelementlist);
		// fillPredicatesInfo appends exactly one entry per input element, so index 0 is the entry
		// for vocabularypredicate.
		return list.get(0);
	}

	/**
	 * Appends only the short identifiers. Classes without a URI are skipped, so the output can be
	 * shorter than the input and positions need not line up.
	 */
	public static void fillClassesURI( Context context, List<String> list, ArrayList<IVocabularyClass> vocabularyelementlist   )
	{
		IVocabularyClass vocab_class;
		IVocabularyURI vocabularyuri;
		int numclasses = vocabularyelementlist.size();
		for (int i=0; i<numclasses; i++)
		{
			// Transform
			vocab_class = vocabularyelementlist.get(i);
			
			vocabularyuri = vocab_class.getURI(context);
			if (vocabularyuri != null)
				list.add( vocabularyuri.getShortIdentifier() );
			}
		
	}

	/**
	 * Works like fillPredicatesInfo but without restrictions or lineage. The type is always CLASS,
	 * and the display name is read per element in the given locale.
	 */
	public static void fillClassesInfo( Context context, List<VocabularyClassInfo> list, ArrayList<IVocabularyClass> vocabularyelementlist, Locale locale   )
	{
		IVocabularyClass vocab_class;
		VocabularyClassInfo classinfo;
		IVocabularyURI vocabularyuri;
		IVocabularyClass vocabularyparent;
		String nls;
		
		int numclasses = vocabularyelementlist.size();
		for (int i=0; i<numclasses; i++)
		{
			// Transform
			vocab_class = vocabularyelementlist.get(i);
			classinfo = new VocabularyClassInfo();
			classinfo.setName(vocab_class.getElementName(context));
			classinfo.setType(IVocabularyElement.VocabularyElementType.CLASS.NAME());
			classinfo.setDescription(vocab_class.getDescription(context));
			
			vocabularyuri = vocab_class.getURI(context);
			if (vocabularyuri != null)
				classinfo.setUri( vocabularyuri.getShortIdentifier() );
			else				
				classinfo.setUri("Undefined");
				
			nls = vocab_class.getNLSName(context, locale);
			classinfo.setNlsName(nls);
			
			// This cast expects a class's parent to be a class. Any other parent type throws
			// ClassCastException.
			vocabularyparent = (IVocabularyClass) vocab_class.getParent(context);
			if (vocabularyparent != null)
			{
				vocabularyuri = vocabularyparent.getURI(context);
				if (vocabularyuri != null)
					classinfo.setParentUri( vocabularyuri.getShortIdentifier() );
				else
					classinfo.setParentUri("Undefined");
			}
			else					
					classinfo.setParentUri("");

			list.add(classinfo);
		}
		
	}

	/**
	 * One-element form of fillClassesInfo, with the names in the context locale.
	 */
	public static VocabularyClassInfo fillClassInfo( Context context, IVocabularyClass vocab_class )
	{
		ArrayList<IVocabularyClass> vocabularyelementlist = new ArrayList<IVocabularyClass>();
		vocabularyelementlist.add(vocab_class);
		List<VocabularyClassInfo> list = new ArrayList<VocabularyClassInfo>();
		fillClassesInfo(context, list, vocabularyelementlist, context.getLocale());
		return list.get(0);
	}

	/**
	 * Builds entries from bare names without asking the vocabulary. The URI is "ds6wg:" plus the
	 * name, so "Document" gives "ds6wg:Document". The description is empty and no parent is set.
	 */
	public static void fillDicoClassesInfo( Context context, List<VocabularyClassInfo> list,  ArrayList<String> dictionaryclasslist    , Locale locale  )
	{
		VocabularyClassInfo classinfo;
		String nls;
		
		for (String className: dictionaryclasslist) 
		{
			// Transform
			classinfo = new VocabularyClassInfo();
			classinfo.setName(className);
			classinfo.setType(IVocabularyElement.VocabularyElementType.CLASS.NAME());
			classinfo.setDescription("");

			classinfo.setUri("ds6wg:"+className);
			
			nls = getNLSNameFromDicoClassName(context, locale, className);
			classinfo.setNlsName(nls);
			
			list.add(classinfo);

		}
	}

	/**
	 * Same as fillDicoClassesInfo, but each entry is typed INSTANCE. Display names go through the
	 * same class-name lookup.
	 */
	public static void fillInstanceInfo( Context context, List<VocabularyClassInfo> list,  ArrayList<String> instancelist    , Locale locale  )
	{
		VocabularyClassInfo instanceinfo;
		String nls;
		
		for (String instanceName: instancelist) 
		{
			// Transform
			instanceinfo = new VocabularyClassInfo();
			instanceinfo.setName(instanceName);
			instanceinfo.setType(IVocabularyElement.VocabularyElementType.INSTANCE.NAME());
			instanceinfo.setDescription("");
			
			instanceinfo.setUri("ds6wg:"+instanceName);
					
			nls = getNLSNameFromDicoClassName(context, locale, instanceName);
			instanceinfo.setNlsName(nls);
			
			list.add(instanceinfo);
		}
	}

	/**
	 * Tries four lookups in order: the type label, the interface label, then the
	 * x3DSpaceNlsResources Type key and Interface key. A result that still contains "emxFramework"
	 * or "x3DSpaceNls" counts as not found and moves on to the next lookup. If all four fail, or a
	 * MatrixException occurs, the plain class name is returned.
	 */
	public static String getNLSNameFromDicoClassName(Context context, Locale locale, String classname)
	{
		String nlsname="";
		
		try {
						
			nlsname = EnoviaResourceBundle.getTypeI18NString(context,classname,locale.getLanguage());
			// If the type lookup returns a real label, the three later tests do not match it and
			// that label is returned.
			if (nlsname.contains("emxFramework"))
				nlsname = EnoviaResourceBundle.getAdminI18NString(context,"interface",classname,locale.getLanguage());
			if (nlsname.contains("emxFramework"))
				nlsname = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, "x3DSpaceNlsResources.Type."+classname);
			if (nlsname.contains("x3DSpaceNls"))
				nlsname = EnoviaResourceBundle.getProperty(context, "x3DSpaceNlsResources", locale, "x3DSpaceNlsResources.Interface."+classname);
			if (nlsname.contains("x3DSpaceNls"))
				nlsname=classname;
			
	
		} catch (MatrixException e) {
			e.printStackTrace();
			nlsname=classname;
		}
		return nlsname;
	}

	/**
	 * Copies the value and type of each literal. The list is raw, so each element is cast to
	 * IOntoLiteral, and any other element type throws ClassCastException.
	 */
	public static void fillLiteralInfo( Context context, List<LiteralInfo> list, ArrayList literallist   ) throws FrameworkException
	{
		IOntoLiteral literal;
		LiteralInfo literalinfo;

		int numlitterals = literallist.size();

		for (int i=0; i<numlitterals; i++) 
		{
			literal = (IOntoLiteral) literallist.get(i);
			literalinfo = new LiteralInfo();

			literalinfo.setValue(literal.getLiteralValue(context));
			literalinfo.setType(literal.getLiteralType(context));

			list.add(literalinfo);
		}
	}
	
	/**
	 * 304 with the tag RDF_SERVICE_ETAG when the first If-None-Match header holds that tag, else a
	 * 200 carrying the same tag and cache control, on which the caller builds its answer.
	 */
	public static Response doesEtagMatch(HttpServletRequest request)
	{
		CacheControl cc = new CacheControl();
		// Must-revalidate makes clients check back each time, and those checks are answered with
		// the cheap 304 below.
		cc.setMustRevalidate(true);
		EntityTag eTag = new EntityTag(RDF_SERVICE_ETAG);

		// Only the first If-None-Match header value is examined. Because the test is a substring
		// search, a quoted tag, a weak tag or a list that contains the tag also matches.
		Enumeration ifNoneMatchHeader = request.getHeaders(HttpHeaders.IF_NONE_MATCH);
		String clientETag = "";
		if (ifNoneMatchHeader.hasMoreElements())
			clientETag = (String) ifNoneMatchHeader.nextElement();

		if (clientETag.indexOf(RDF_SERVICE_ETAG) >= 0)
			return Response.status(304).cacheControl(cc).tag(eTag).build();
		return Response.ok().cacheControl(cc).tag(eTag).build();
	}

	/**
	 * Parses the text as exactly one JSON object. Text that is not valid JSON, or that is valid
	 * JSON but not an object, makes readObject throw a jakarta.json exception.
	 */
	public static JsonObject stringToObject(String jsonString) {
		
		JsonReader reader = Json.createReader(new StringReader(jsonString));
		return reader.readObject();
	}

	/**
	 * Returns normally only when CSRF protection is enabled, a session exists, and validateRequest
	 * does not throw. A disabled guard or a missing session both throw a plain Exception with an
	 * empty message.
	 */
	public static void checkCSRF(Context context, HttpServletRequest request) throws Exception {

		if (ENOCsrfGuard.isCSRFEnabled(context)) {

			// Passing false means no new session is created, so a request without one is rejected.
			HttpSession session = request.getSession(false);
			if(session != null) {
				// The header name comes from the session's token map, and the header's value is
				// the token handed to validateRequest.
				String csrfTokenName = (String) ENOCsrfGuard.getCSRFTokenMap(context, session)
						.get("csrfTokenName");
				String incomingToken = request.getHeader(csrfTokenName);
		
				ENOCsrfGuard.validateRequest(context, session, csrfTokenName, incomingToken);
			}else {
				throw new Exception("");
			}
		} else {
			throw new Exception("");
		}
		
	}
	
	/**
	 * This method checks if the person is having Admin Context or not
	 * @param context
	 * @return status
	 * @throws Exception
	 */
	public static boolean validateAdminContext(Context context)throws Exception{
	
		boolean status= false;
		try
		{
			// The role is expected to start with "ctx::". The prefix is cut by length without
			// checking, so a shorter role throws and ends as false below.
			String fullSecContext=  context.getRole();
			String secContext=fullSecContext.substring("ctx::".length()); // ctx:: needs to be removed for MQL query to work
			// Dumps the fields with '|' as the separator. The PnO Family value is whatever follows
			// the last pipe in the output.
			String adminContextString = MqlUtil.mqlCommand(context, tempQueryBusCommand, new String[] { SecurityContextType, secContext, DASH, PnOFamily, PIPE });
			// With no pipe, lastIndexOf gives -1, so the whole output is compared. A line ending
			// in "|Admin" gives true, and "|Member" gives false.
			Integer lastIndexOfPipe=adminContextString.lastIndexOf(PIPE);
			//Checking if PnO family is Admin
			if(FAMILY_ADMIN.equals(adminContextString.substring(lastIndexOfPipe+1))){
				status = true;
			}
		}catch(Exception e)
		{
			// Any failure, whether from the role format or from MQL, yields false instead of being
			// thrown to the caller.
			status=false;
		}
		return status;
	}
    /*
	 * This method verifies if the user has the required license to do vocabularies write
	 * APIs are defined in FrameworkLicenseUtil : so throwing what this API returns
	 * @param context
	 * @throws Exception
	 */
	public static void  checkCreateVocabsAccess(Context context) throws Exception{

		// Returns normally when the license check passes. Otherwise its exception reaches the
		// caller unchanged.
		FrameworkLicenseUtil.checkLicenseReserved(context,new String[] {"X3DOPVM_AP"});

	}

	/**
	 * @param context
	 * @param list
	 * @param literallist
	 * This methods converts the literals of literallist to Json code
	 * @throws FrameworkException 
	 */

	public static JsonObjectBuilder addPredicatesRangeValues(Context context,List<LiteralInfo> list, ArrayList literallist  ) throws FrameworkException {

		IOntoLiteral literal;
		String LiteralType,LiteralValue;
		JsonArrayBuilder jsonContentrangeValues= Json.createArrayBuilder();
		// The result has the shape
		// {"individualInfo":[],"literalInfo":[{"type":...,"value":...},...]}, with one literalInfo
		// item per element in literallist order.
		JsonObjectBuilder jsonContentrangeValue= Json.createObjectBuilder();
		JsonObjectBuilder jsonContentValues = Json.createObjectBuilder();

		int numlitterals = literallist.size();

		for (int i=0; i<numlitterals; i++) 
		{
			literal= (IOntoLiteral) literallist.get(i);

			LiteralType=literal.getLiteralType(context);
			LiteralValue=literal.getLiteralValue(context);

			jsonContentrangeValue.add("type", LiteralType);
			jsonContentrangeValue.add("value", LiteralValue);
			jsonContentrangeValues.add(jsonContentrangeValue);

		}
		jsonContentValues.add("individualInfo", Json.createArrayBuilder());
		jsonContentValues.add("literalInfo", jsonContentrangeValues);

		return jsonContentValues;
	}


	/**
	 * @param vocabularyContent
	 * This methods converts a VocabularyContent to Json code
	 */

	public static JsonObject VocabularyContent_Java2Json( VocabularyContent vocabularyContent)  {

		JsonObjectBuilder jsonObjVocabularyInfoKeys = Json.createObjectBuilder();
		JsonArrayBuilder jsonArrDictionaryElementInfo = Json.createArrayBuilder();
		JsonObjectBuilder finalJsonObject = Json.createObjectBuilder();

		jsonObjVocabularyInfoKeys.add("name",vocabularyContent.getVocabularyInfo().getName());
		jsonObjVocabularyInfoKeys.add("custom",vocabularyContent.getVocabularyInfo().isCustom());
		// prereqs is always written as an empty array.
		jsonObjVocabularyInfoKeys.add("prereqs", Json.createArrayBuilder().build());

		finalJsonObject.add("vocabularyInfo", jsonObjVocabularyInfoKeys);

		List<VocabularyClassInfo> lstWSItems = vocabularyContent.getVocabularyClassInfo();
		// Each class becomes an object with six keys. JsonObjectBuilder.add throws
		// NullPointerException for a null value, so every string field must be set.
		for(VocabularyClassInfo item : lstWSItems) {
			JsonObjectBuilder job = Json.createObjectBuilder();
			job.add("name",item.getName());
		    job.add("description",item.getDescription());
		    job.add("type",item.getType());  		     
		    job.add("uri",item.getUri()); 
		    job.add("nlsName",item.getNlsName());
		    job.add("abstract",item.isAbstract());
			jsonArrDictionaryElementInfo.add(job.build());
		}
		finalJsonObject.add("vocabularyClassInfo", jsonArrDictionaryElementInfo);  
		// Predicates are never serialized here, and this key is always an empty array.
		finalJsonObject.add("vocabularyPredicateInfo", Json.createArrayBuilder().build());
		return finalJsonObject.build();
	}

}
