/*
 * Serves a vocabulary store over HTTP: most endpoints authenticate the caller through
 * getAuthenticatedContext, then read or change vocabularies, classes and properties through
 * VocabularyUtils, VocabularyManager or the ontology manager, and copy the results into transfer
 * objects that JAX-RS serializes to XML or JSON. The create and update endpoints run their change
 * inside a ContextUtil transaction and commit it before they read the result back; on an exception
 * they abort and answer 202 with a DictionaryErrorInfo. Many read endpoints choose a locale from
 * the first Accept-Language value. Three NLS endpoints can answer 304 after an entity-tag check on
 * If-None-Match.
 */
package com.lanvebex.rdfvocabulary_ws;

import com.lanvebex.ontology_itfs.IOntoOntology;
import com.lanvebex.ontology_itfs.IOntologyManager;
import com.lanvebex.ontology_itfs.OntoException;
import com.lanvebex.ontology_itfs.OntologyManagerAccess;
import com.lanvebex.platform.restServices.PATCH;
import com.lanvebex.platform.restServices.RestService;
import com.lanvebex.vocabulary_itfs.IVocabulary;
import com.lanvebex.vocabulary_itfs.IVocabularyAccess;
import com.lanvebex.vocabulary_itfs.IVocabularyClass;
import com.lanvebex.vocabulary_itfs.IVocabularyElement;
import com.lanvebex.vocabulary_itfs.IVocabularyPredicate;
import com.lanvebex.vocabulary_itfs.IVocabularyURI;
import com.lanvebex.vocabulary_itfs.VocabularyManager;
import com.lanvebex.vocabulary_model.Vocabulary;
import com.lanvebex.vocabulary_model.VocabularyAccess;
import com.lanvebex.vocabulary_model.VocabularyClass;
import com.lanvebex.vocabulary_model.VocabularyPredicate;
import com.lanvebex.vocabulary_model.VocabularyURI;
import com.lanvebex.vocabulary_model.VocabularyUtils;
import com.lanvebex.vocabulary_ws.PredicateRestrictionClasses;
import com.lanvebex.vocabulary_ws.PredicateRestrictionValues;
import com.lanvebex.vocabulary_ws.VocabularyClassInfo;
import com.lanvebex.vocabulary_ws.VocabularyClasses;
import com.lanvebex.vocabulary_ws.VocabularyContent;
import com.lanvebex.vocabulary_ws.VocabularyElementNLSInfo;
import com.lanvebex.vocabulary_ws.VocabularyElementNLSInfoList;
import com.lanvebex.vocabulary_ws.VocabularyInfo;
import com.lanvebex.vocabulary_ws.VocabularyInfoList;
import com.lanvebex.vocabulary_ws.VocabularyNLSContent;
import com.lanvebex.vocabulary_ws.VocabularyNLSInfo;
import com.lanvebex.vocabulary_ws.VocabularyNLSInfoList;
import com.lanvebex.vocabulary_ws.VocabularyPredicateInfo;
import com.lanvebex.vocabulary_ws.VocabularyPredicates;
import com.matrixone.apps.domain.util.ContextUtil;
import com.matrixone.apps.domain.util.FrameworkException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Locale;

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
import jakarta.ws.rs.WebApplicationException;
import jakarta.ws.rs.core.CacheControl;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.EntityTag;
import jakarta.ws.rs.core.HttpHeaders;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.core.Response.Status;

/**
 * Declares no instance fields: each method works only with the database context it obtains for its
 * own request, so the methods share nothing but the RDF_SERVICE_ETAG constant, and the order in
 * which clients call them does not matter to this class.
 */
@SuppressWarnings("restriction")
@Path("/")
public class RDFVocabularyServices
	extends RestService
{
	
	// ETag returned by the NLS services so that clients can cache their results
	static final String RDF_SERVICE_ETAG = "R2016x";

	/**
	 * Answers 200 with fixed text and does not authenticate or touch the database, so a success
	 * shows only that the resource is deployed and reachable.
	 */
	@GET
	@Path("/ping")
	@Produces(MediaType.TEXT_PLAIN)
	public Response ping(@Context HttpServletRequest aRequest)
	{
		return Response.ok("Navigation-dico Service is responding...").build();
	}

	/**
	 * Creates a vocabulary from query parameters and echoes back its stored name, namespace and
	 * description. Description and prereqs default to empty strings when omitted, while name and
	 * namespace have no default and reach createVocabulary as null when absent. Any exception in
	 * the try block, authentication included, goes down the 202 error path.
	 */
	@POST
	@Path("/ontology")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response CreateVocabulary(@Context HttpServletRequest aRequest, @QueryParam("name") String aName,
			@QueryParam("namespace") String aNS, @QueryParam("description") @DefaultValue("") String aDescription,
			@QueryParam("prereqs") @DefaultValue("") String aPrereqs)
	{
		Response response = null;
		matrix.db.Context ctx = null;

		try
		{

			// Authentication comes first because every transaction call below needs the context it
			// returns.
			ctx = getAuthenticatedContext(aRequest, false);
			// Any transaction still open on this context is aborted first, so the create starts in
			// a fresh transaction and earlier uncommitted work on the same context is discarded.
			if (ContextUtil.isTransactionActive(ctx))
				ContextUtil.abortTransaction(ctx);
			ContextUtil.startTransaction(ctx, true);
			Vocabulary vocabulary = VocabularyUtils.createVocabulary(ctx, aName, aNS, aDescription, aPrereqs,
					32, "beta", null, "SIXW", true);
			// The commit happens before the getters run, so the reply is read from the stored
			// vocabulary rather than from the request parameters.
			ContextUtil.commitTransaction(ctx);
			VocabularyInfo vocabInfo = new VocabularyInfo();
			vocabInfo.setName(vocabulary.getVocabularyName(ctx));
			vocabInfo.setNamespace(vocabulary.getNamespace(ctx));
			// A null locale is passed for the description here, whereas UpdateVocabulary resolves
			// a locale from Accept-Language before the same call.
			vocabInfo.setDescription(vocabulary.getDescription(ctx, null));
			response = Response.ok(vocabInfo).build();
		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			// The message is chosen by exception type alone: every FrameworkException is reported
			// as a duplicate entity name, and any other exception reports its own message followed
			// by a space, so a null message reads "null ".
			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			// Failures are answered with status 202 instead of an error status, so callers tell
			// success from failure by the entity type, VocabularyInfo or DictionaryErrorInfo.
			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();
		}

		return response;
	}

	/**
	 * Updates a vocabulary's description and prerequisites and returns its name, namespace and
	 * description in the request's language. When prereqs is omitted the literal text "No update"
	 * is what updateVocabulary receives; description has no default and may be null. Failures take
	 * the same 202 path as creation.
	 */
	@PATCH
	@Path("/onto")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response UpdateVocabulary(@Context HttpServletRequest aRequest, @QueryParam("name") String aName,
			@QueryParam("description") String aDescription, @QueryParam("prereqs") @DefaultValue("No update") String aPrereqs)
	{
		Response response = null;
		matrix.db.Context ctx = null;

		try
		{

			ctx = getAuthenticatedContext(aRequest, false);
			// Unlike the create endpoints, this one does not abort an already active transaction
			// before starting its own.
			ContextUtil.startTransaction(ctx, true);
			Vocabulary vocabulary = VocabularyUtils.updateVocabulary(ctx, aName, aDescription, aPrereqs,
					32, null, "*");
			ContextUtil.commitTransaction(ctx);

			// The locale is resolved only after the commit and is used only to pick the
			// description language for the reply.
			Enumeration locales = aRequest.getHeaders("Accept-Language");
			Locale theLocale = ctx.getLocale();
			String language;
			if (locales.hasMoreElements())
			{
				language = (String) locales.nextElement();
				// Only the first Accept-Language header value counts, and quality weights are
				// ignored. "fr-FR,fr;q=0.9,en;q=0.8" is cut to "fr". Without the header, the
				// context locale is kept; a value shorter than two letters, such as "*", gives
				// the context locale's language.
				language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
				theLocale = new Locale(language);
			}

			VocabularyInfo vocabInfo = new VocabularyInfo();
			vocabInfo.setName(vocabulary.getVocabularyName(ctx));
			vocabInfo.setNamespace(vocabulary.getNamespace(ctx));
			// Passing the resolved locale means a client sending "de-DE" receives the German
			// description while the context locale is ignored.
			vocabInfo.setDescription(vocabulary.getDescription(ctx, theLocale));
			response = Response.ok(vocabInfo).build();


		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();
		}

		return response;
	}

	/**
	 * Creates a predicate with an optional parent, data range, object range and domain, then
	 * returns its element name and its NLS name in the context locale. URI parameters are split on
	 * ":" before the call, so "ns:size" reaches createPredicate as the two parts ns and size.
	 */
	@POST
	@Path("/prop")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response CreateProperty(@Context HttpServletRequest aRequest, @QueryParam("uri") String aURI,
			@QueryParam("description") String aDescription,
			@QueryParam("parentUri") @DefaultValue("") String aParentURI, @QueryParam("dataRange") @DefaultValue("") String aDataRange,
			@QueryParam("objectRange") @DefaultValue("") String aObjectRange, @QueryParam("domain") @DefaultValue("") String aDomain)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		VocabularyPredicate ivPredicate = null;

		try
		{

			ctx = getAuthenticatedContext(aRequest, false);
			if (ContextUtil.isTransactionActive(ctx))
				ContextUtil.abortTransaction(ctx);
			ContextUtil.startTransaction(ctx, true);
			// An omitted parentUri is "", and "".split(":") yields a one-element array holding an
			// empty string, not an empty array; a uri without a colon also arrives as one element.
			// A missing uri makes split throw, which ends in the 202 error reply.
			ivPredicate = VocabularyUtils.createPredicate(ctx, aParentURI.split(":"), aURI.split(":"), aDescription, aDataRange, aObjectRange, aDomain,
					"beta", null, true);
			ContextUtil.commitTransaction(ctx);

			// Only the context locale is used here; the Accept-Language header is not read for
			// this reply.
			Locale theLocale = ctx.getLocale();

			VocabularyElementNLSInfo vocabInfo = new VocabularyElementNLSInfo();
			vocabInfo.setUri(ivPredicate.getElementName(ctx));
			// The type is the fixed text "Predicate"; CreateClass and UpdateClass set "Class" in
			// the same field.
			vocabInfo.setType("Predicate");
			vocabInfo.setNlsName(ivPredicate.getNLSName(ctx, theLocale));
			response = Response.ok(vocabInfo).build();

		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();
		}

		return response;
	}

	/**
	 * Updates a predicate and replies with the same summary as CreateProperty. parentUri defaults
	 * to "No update", so an omitted parent reaches updatePredicate as the one-element array ["No
	 * update"]; the range and domain parameters default to empty strings.
	 */
	@PATCH
	@Path("/prop")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response UpdateProperty(@Context HttpServletRequest aRequest, @QueryParam("uri") String aURI,
			@QueryParam("description") String aDescription,
			@QueryParam("parentUri") @DefaultValue("No update") String aParentURI, @QueryParam("dataRange") @DefaultValue("") String aDataRange,
			@QueryParam("objectRange") @DefaultValue("") String aObjectRange, @QueryParam("domain") @DefaultValue("") String aDomain)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		VocabularyPredicate ivPredicate = null;

		try
		{

			ctx = getAuthenticatedContext(aRequest, false);
			if (ContextUtil.isTransactionActive(ctx))
				ContextUtil.abortTransaction(ctx);
			ContextUtil.startTransaction(ctx, true);
			// In this call the object range comes before the data range, the opposite order from
			// the createPredicate call, and two nulls stand where the create call passes "beta"
			// and null; both ranges are plain strings, so their positions alone tell them apart.
			ivPredicate = VocabularyUtils.updatePredicate(ctx, aParentURI.split(":"), aURI.split(":"), aDescription, aObjectRange, aDataRange, aDomain,
					null, null, true);
			ContextUtil.commitTransaction(ctx);

			Locale theLocale = ctx.getLocale();

			VocabularyElementNLSInfo vocabInfo = new VocabularyElementNLSInfo();
			vocabInfo.setUri(ivPredicate.getElementName(ctx));
			vocabInfo.setType("Predicate");
			vocabInfo.setNlsName(ivPredicate.getNLSName(ctx, theLocale));
			response = Response.ok(vocabInfo).build();

		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();

		}

		return response;
	}

	/**
	 * Creates a class under an optional parent from a colon-separated URI, commits, and reads back
	 * the element name and the NLS name in the context locale. Description and parentUri default
	 * to empty strings, so an omitted parent reaches createClass as [""].
	 */
	@POST
	@Path("/class")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response CreateClass(@Context HttpServletRequest aRequest, @QueryParam("uri") String aURI,
			@QueryParam("description") @DefaultValue("") String aDescription,
			@QueryParam("parentUri") @DefaultValue("") String aParentURI)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		VocabularyClass ivClass = null;

		try
		{

			ctx = getAuthenticatedContext(aRequest, false);
			if (ContextUtil.isTransactionActive(ctx))
				ContextUtil.abortTransaction(ctx);
			ContextUtil.startTransaction(ctx, true);
			// Fixed trailing arguments "beta", null and true are passed on every call; only the
			// URIs and the description come from the client.
			ivClass = VocabularyUtils.createClass(ctx, aParentURI.split(":"), aURI.split(":"), aDescription, "beta", null, true);

			ContextUtil.commitTransaction(ctx);

			Locale theLocale = ctx.getLocale();

			// The reply reuses the NLS element transfer type, so a client gets the same shape from
			// class and property creation and tells them apart by the type field.
			VocabularyElementNLSInfo vocabInfo = new VocabularyElementNLSInfo();
			vocabInfo.setUri(ivClass.getElementName(ctx));
			vocabInfo.setType("Class");
			vocabInfo.setNlsName(ivClass.getNLSName(ctx, theLocale));
			response = Response.ok(vocabInfo).build();

		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();
		}

		return response;
	}

	/**
	 * Updates a class's description or parent and replies with the same shape as CreateClass. An
	 * omitted parentUri becomes ["No update"] after the split, and an omitted description is null.
	 */
	@PATCH
	@Path("/class")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response UpdateClass(@Context HttpServletRequest aRequest, @QueryParam("uri") String aURI,
			@QueryParam("description") String aDescription,
			@QueryParam("parentUri") @DefaultValue("No update") String aParentURI)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		VocabularyClass ivClass = null;

		try
		{

			ctx = getAuthenticatedContext(aRequest, false);
			if (ContextUtil.isTransactionActive(ctx))
				ContextUtil.abortTransaction(ctx);
			ContextUtil.startTransaction(ctx, true);
			// The trailing arguments match those of the createClass call, so the two calls differ
			// only in the method invoked and the defaults of their parameters.
			ivClass = VocabularyUtils.updateClass(ctx, aParentURI.split(":"), aURI.split(":"), aDescription, "beta", null, true);
			ContextUtil.commitTransaction(ctx);

			Locale theLocale = ctx.getLocale();

			VocabularyElementNLSInfo vocabInfo = new VocabularyElementNLSInfo();
			vocabInfo.setUri(ivClass.getElementName(ctx));
			vocabInfo.setType("Class");
			vocabInfo.setNlsName(ivClass.getNLSName(ctx, theLocale));
			response = Response.ok(vocabInfo).build();

		} catch (Exception e)
		{
			ContextUtil.abortTransaction(ctx);
			DictionaryErrorInfo errorInfo = new DictionaryErrorInfo();

			if (e instanceof FrameworkException)
			{
				errorInfo.setErrorMsg("Entity name already used");
			} else
				errorInfo.setErrorMsg(e.getMessage() + ' ');

			response = Response.status(Status.ACCEPTED).entity(errorInfo).build();
		}

		return response;
	}

	/**
	 * Deletes the given ontology; the ds6w ontology cannot be deleted.
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntologyName
	 *            The name of the ontology to delete
	 */
	@DELETE
	@Path("/onto/{ontoId}")
	public Response DeleteOntology(@Context HttpServletRequest aRequest, @PathParam("ontoId") @DefaultValue("") String aOntologyName)
	{
		Response response = null;
		IOntoOntology onto;
		IOntologyManager ontologyManager;
		matrix.db.Context context = null;

		// The name check runs before authentication: an empty name, or "ds6w" in any letter case
		// such as "DS6W", is refused with 401 and the database is never touched.
		if (!aOntologyName.isEmpty() && !aOntologyName.equalsIgnoreCase("ds6w"))
		{

			try
			{

				// A null context without an exception is answered 401 by the else branch below.
				context = getAuthenticatedContext(aRequest, false);
				if (null != context)
				{
					try
					{
						ontologyManager = OntologyManagerAccess.getOntologyManager();
						if (null != ontologyManager)
						{
							// The outcome sets the status: a found ontology is deleted and
							// answered 204 with no body, a null ontology gives 409, and a missing
							// ontology manager gives 405.
							onto = ontologyManager.retrieveOntology(context, aOntologyName, 32, 0, null,
									null, null, "*");
							if (onto != null)
							{
								// An open transaction is aborted before the delete so the deletion
								// runs and commits on its own.
								if (ContextUtil.isTransactionActive(context))
									ContextUtil.abortTransaction(context);
								ContextUtil.startTransaction(context, true);
								onto.deleteOntology(context);
								ContextUtil.commitTransaction(context);

								// resetCache is called with the deleted name right after the
								// commit, and the finally block calls it again, so on success it
								// runs twice for the same name.
								VocabularyAccess vAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
								if (vAccess != null)
									vAccess.resetCache(aOntologyName, context);

								// The 204 is set only after the commit and the cache reset both
								// return without an exception.
								response = Response.status(204).build();
							} else
								response = Response.status(409).build();
						} else
							response = Response.status(405).build();
					} catch (OntoException e)
					{
						// Only OntoException maps to 500 with its text, after the deletion's
						// transaction is aborted. Any other exception, including a failed
						// authentication, falls to the outer catch and becomes 401.
						ContextUtil.abortTransaction(context);
						response = Response.serverError().entity(e.toString()).build();
					}
				} else
					response = Response.status(401).build();
			} catch (Exception e)
			{
				// Any exception other than OntoException, from authentication or from the deletion
				// steps, is answered 401.
				response = Response.status(401).build();
			} finally
			{
				// Runs on every path that entered the try, failures included; when authentication
				// threw, context is still null when it is passed to resetCache.
				VocabularyAccess vAccess = (VocabularyAccess) VocabularyManager.getVocabularyAccess();
				if (vAccess != null)
					vAccess.resetCache(aOntologyName, context);
			}
		} else
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/terms")
	@Produces({ MediaType.APPLICATION_XML, "application/ds-json", MediaType.APPLICATION_JSON })
	public Response SearchTerms(@Context HttpServletRequest aRequest, @QueryParam("type") @DefaultValue("*") String aStrType,
			@QueryParam("name") @DefaultValue("*") String aName)
	{
		return Response.status(501).build();
	}

	/**
	 * Retrieves the requested vocabularies with their prerequisites
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntologiesNames
	 *            The list of vocabulary names, or "all"
	 * 
	 * @return Returns the vocabularies information list
	 */
	@GET
	@Path("/ontologies")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getOntologies(@Context HttpServletRequest aRequest,
			@QueryParam("filter") @DefaultValue("all") String aOntologiesNames)

	{
		// Step 1. Taking the input parameter and making sure that it is not empty
		// ------------------------------------------------------------------------------------
		if (aOntologiesNames.isEmpty())
			return Response.status(400).entity("Empty input vocabulary names list").build();

		// Step 2. Getting the service context
		// --------------------------------------------------------------------------------------
		matrix.db.Context ctx = null;
		// Authentication sits inside the outer try whose catch answers 500, so an authentication
		// exception here yields 500, whereas getOntologyByName, getClass and several others answer
		// such a failure with 401.
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					// Step 3. Calling the backend Java according to the input parameter
					// ----------------------------------
					IVocabularyAccess ivAccess = VocabularyManager.getVocabularyAccess();

					// Array that will hold all the input vocabularies list
					ArrayList vocabulariesNamesList = DicoUtils.getItems(aOntologiesNames);

					// The ALL branch is taken only when the parsed list holds exactly one item
					// equal to the filter name, ignoring case: "all" or "ALL" loads every
					// vocabulary, while a list that mixes that word with other names is searched
					// item by item. After either call the list holds IVocabulary objects, no
					// longer names.
					if (vocabulariesNamesList.size() == 1
							&& ((String) vocabulariesNamesList.get(0)).equalsIgnoreCase(IVocabularyAccess.VocabularyFilter.ALL.name()))
					{
						vocabulariesNamesList = ivAccess.getAllVocabularies(ctx);
					} else
					{
						vocabulariesNamesList = ivAccess.searchVocabularies(ctx, IVocabularyAccess.VocabularyFilter.ALL, vocabulariesNamesList);
					}

					// --------------------------------------------------------------------------------------------------
					if (vocabulariesNamesList == null || vocabulariesNamesList.isEmpty())
					{
						// Null and empty are treated alike, so an unknown name and a store with no
						// vocabularies both answer 400 with the same message.
						return Response.status(400).entity("Non-existing input vocabulary name").build();
					} else
					{
						// Getting the input request locale(s)
						Enumeration locales = aRequest.getHeaders("Accept-Language");

						// Default locale
						Locale theLocale = ctx.getLocale();
						String language;
						if (locales.hasMoreElements())
						{
							language = (String) locales.nextElement();
							language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
							theLocale = new Locale(language);
						}

						// Creating the result output
						VocabularyInfoList vocabularyInfoList = new VocabularyInfoList();

						Iterator vocabulariesNamesListIte = vocabulariesNamesList.iterator();
						while (vocabulariesNamesListIte.hasNext())
						{
							IVocabulary vocab = (IVocabulary) vocabulariesNamesListIte.next();

							VocabularyInfo vocabInfo = new VocabularyInfo();

							vocabInfo.setName(vocab.getVocabularyName(ctx));

							// An empty description is left unset on the transfer object rather
							// than stored as an empty string; getDescription is called a second
							// time to fill the field.
							if (!vocab.getDescription(ctx, theLocale).isEmpty())
							{
								vocabInfo.setDescription(vocab.getDescription(ctx, theLocale));
							}

							vocabInfo.setNamespace(vocab.getNamespace(ctx));

							// Adding the prereqs
							// ------------------
							ArrayList vocabularyPrereqsList = vocab.usesVocabularies(ctx);
							// Prerequisites are copied by name in the order usesVocabularies
							// returns them; a vocabulary that uses none gets no prereqs entries.
							if (!vocabularyPrereqsList.isEmpty())
							{
								Iterator vocabularyPrereqsListIte = vocabularyPrereqsList.iterator();

								while (vocabularyPrereqsListIte.hasNext())
								{
									IVocabulary prereq = (IVocabulary) vocabularyPrereqsListIte.next();
									vocabInfo.getPrereqs().add(prereq.getVocabularyName(ctx));
								}
							}

							vocabularyInfoList.getVocabularyInfo().add(vocabInfo);
						}
						return Response.ok(vocabularyInfoList).build();
					}
				} catch (Exception e)
				{
					// A failure after authentication answers 500 with the exception's toString
					// text as the body, while the outer catch sends 500 with no body.
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}
		} catch (Exception e)
		{
			return Response.status(500).build();
		}
	}

	/**
	 * Retrieves a vocabulary by its name
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntoId
	 *            The vocabulary name
	 */
	@GET
	@Path("/onto/{ontoId}")
	@Produces({ MediaType.APPLICATION_JSON })
	public Response getOntologyByName(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId)
	{
		// Assigned only on the success path; each other outcome returns directly from inside the
		// try blocks.
		Response aResponse;

		try
		{
			matrix.db.Context ctx = null;
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					IVocabularyAccess vAccess = VocabularyManager.getVocabularyAccess();

					ArrayList<String> items = new ArrayList<String>();
					items.add(aOntoId);
					// A null filter is passed here, while getOntologies passes
					// VocabularyFilter.ALL; the reply needs exactly one match, so zero hits and
					// several hits both answer 400.
					ArrayList<IVocabulary> vocabList = vAccess.searchVocabularies(ctx, null, items);

					if (vocabList != null && vocabList.size() == 1)
					{

						Locale theLocale = ctx.getLocale();
						Enumeration locales = aRequest.getHeaders("Accept-Language");
						String language;
						if (locales.hasMoreElements())
						{
							language = (String) locales.nextElement();
							language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
							theLocale = new Locale(language);
						}

						final IVocabulary vocabulary = vocabList.get(0);

						VocabularyInfo vocabInfo = new VocabularyInfo();

						vocabInfo.setName(vocabulary.getVocabularyName(ctx));
						String descr = vocabulary.getDescription(ctx, theLocale);

						// As elsewhere in this class, an empty description leaves the field unset
						// instead of sending "".
						if (!descr.isEmpty())
						{
							vocabInfo.setDescription(descr);
						}
						vocabInfo.setNamespace(vocabulary.getNamespace(ctx));
						aResponse = Response.ok(vocabInfo).build();

					} else
					{
						return Response.status(400).build();
					}

				} catch (Exception e)
				{
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}

		} catch (Exception e)
		{
			// The inner try catches everything after authentication, so only an exception from
			// getAuthenticatedContext reaches this catch and becomes 401.
			return Response.status(401).build();
		}

		return aResponse;
	}

	/**
	 * Retrieves all the terms of a vocabulary
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntoId
	 *            The vocabulary name
	 * 
	 * @return Returns a specific ontology terms
	 */
	@GET
	@Path("/onto/{ontoId}/terms")
	@Produces("application/json")
	public Response getOntologyTerms(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId)
	{
		Response response = null;

		matrix.db.Context context;
		try
		{
			// A single try covers authentication and every read, so any failure, an authentication
			// failure included, answers 500 with the exception text.
			context = getAuthenticatedContext(aRequest, false);
			if (context != null)
			{

				// The vocabulary is found by name; a null result is written to the context trace
				// and answered 400 before any content is built.
				IVocabulary vocabulary = VocabularyManager.getVocabularyAccess().getVocabulary(context, aOntoId);
				if (vocabulary == null)
				{
					context.printTrace("rest", "### SNDictionaryServices::getOntologyTerms vocabularyName not found.");
					response = Response.status(400).build();
					return response;
				}

				// The content holds the vocabulary information plus separate predicate and class
				// lists, which the loop below fills.
				VocabularyContent vocabContent = new VocabularyContent();

				VocabularyInfo vocabInfo = new VocabularyInfo();

				vocabInfo.setName(vocabulary.getVocabularyName(context));

				Enumeration locales = aRequest.getHeaders("Accept-Language");
				Locale theLocale = context.getLocale();
				String language;
				if (locales.hasMoreElements())
				{
					language = (String) locales.nextElement();
					language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
					theLocale = new Locale(language);
				}

				String descr = vocabulary.getDescription(context, theLocale);
				if (!descr.isEmpty())
				{
					vocabInfo.setDescription(descr);
				}
				vocabInfo.setNamespace(vocabulary.getNamespace(context));
				vocabContent.setVocabularyInfo(vocabInfo);

				// Vocabulary elements
				ArrayList<IVocabularyElement> ivList = vocabulary.getElements(context,
						IVocabularyElement.VocabularyElementType.ANY);

				// Elements of every type are fetched, but only PREDICATE and CLASS ones are
				// copied; any other type is passed over without an entry. Types are compared
				// through their NAME() strings rather than by enum identity.
				Iterator ivListIte = ivList.iterator();

				while (ivListIte.hasNext())
				{
					IVocabularyElement ive = (IVocabularyElement) ivListIte.next();

					String eType = ive.getElementType(context).NAME();

					if (eType.equals(IVocabularyElement.VocabularyElementType.PREDICATE.NAME()))
					{
						VocabularyPredicateInfo predicateInfo = new VocabularyPredicateInfo();
						predicateInfo.setName(ive.getElementName(context));

						predicateInfo.setType(eType);

						predicateInfo.setDescription(ive.getDescription(context));

						// An element without a URI is still listed, with the placeholder
						// "Undefined" as its URI.
						IVocabularyURI ivURI = ive.getURI(context);
						if (ivURI != null)
						{
							predicateInfo.setUri(ivURI.getShortIdentifier());
						} else
							predicateInfo.setUri("Undefined");

						// parentUri is set only when a parent exists, so a root predicate has no
						// parentUri at all, and a parent that lacks a URI is shown as "Undefined".
						IVocabularyPredicate predicateParent = (IVocabularyPredicate) ((IVocabularyPredicate) ive).getParent(context);

						if (predicateParent != null)
						{
							ivURI = predicateParent.getURI(context);
							if (ivURI != null)
								predicateInfo.setParentUri(ivURI.getShortIdentifier());
							else
								predicateInfo.setParentUri("Undefined");
						}

						IVocabularyPredicate vPredicate = (IVocabularyPredicate) ive;

						// Range literals go through fillLiteralInfo, while range classes and
						// domain classes are each wrapped in a PredicateRestrictionClasses whose
						// scope names the side and whose operator is always "Union".
						ArrayList literalsList = vPredicate.getRangeLiterals(context);
						PredicateRestrictionValues rangeValues = new PredicateRestrictionValues();
						DicoUtils.fillLiteralInfo(context, rangeValues.getLiteralInfo(), literalsList);
						predicateInfo.setRangeValues(rangeValues);

						ArrayList<IVocabularyClass> rangeClassesList = vPredicate.getRangeClasses(context);
						PredicateRestrictionClasses slcRange = new PredicateRestrictionClasses();
						slcRange.setScope("Range");
						slcRange.setOperator("Union");
						DicoUtils.fillClassesURI(context, slcRange.getClasses(), rangeClassesList);
						predicateInfo.setRange(slcRange);

						ArrayList<IVocabularyClass> domainClassesList = vPredicate.getDomainClasses(context);
						PredicateRestrictionClasses slcDomain = new PredicateRestrictionClasses();
						slcDomain.setScope("Domain");
						slcDomain.setOperator("Union");
						DicoUtils.fillClassesURI(context, slcDomain.getClasses(), domainClassesList);
						predicateInfo.setDomain(slcDomain);

						vocabContent.getVocabularyPredicateInfo().add(predicateInfo);
					} else if (eType.equals(IVocabularyElement.VocabularyElementType.CLASS.NAME()))
					{
						// Class entries carry name, type, description, URI and parent URI, with
						// none of the range or domain data that predicates carry.
						VocabularyClassInfo classInfo = new VocabularyClassInfo();
						classInfo.setName(ive.getElementName(context));
						classInfo.setType(eType);

						classInfo.setDescription(ive.getDescription(context));

						IVocabularyURI ivURI = ive.getURI(context);
						if (ivURI != null)
						{
							classInfo.setUri(ivURI.getShortIdentifier());
						} else
							classInfo.setUri("Undefined");

						IVocabularyClass clssParent = (IVocabularyClass) ((IVocabularyClass) ive).getParent(context);

						if (clssParent != null)
						{
							ivURI = clssParent.getURI(context);
							if (ivURI != null)
								classInfo.setParentUri(ivURI.getShortIdentifier());
							else
								classInfo.setParentUri("Undefined");
						}

						// Entries are appended in the order getElements returns them, each into
						// its own list, so predicates and classes are never mixed in one list.
						vocabContent.getVocabularyClassInfo().add(classInfo);
					}
				}

				// Built once every element is gathered, so a vocabulary without elements is
				// answered with its information alone.
				response = Response.ok(vocabContent).build();

			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.serverError().entity(e.toString()).build();
		}

		return response;
	}

	@GET
	@Path("/onto/{ontoId}/prereqs")
	@Produces("application/json")
	public Response ontoPreqs(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId)
	{
		// Returns one vocabulary's name, namespace, localized description and prerequisite names.
		// An unknown vocabulary gives 400, a null context 401, and any exception, authentication
		// included, 500 with the exception text.
		Response response = null;

		matrix.db.Context context;
		try
		{
			context = getAuthenticatedContext(aRequest, false);
			if (context != null)
			{
				// getVocabulary is called on the access object directly with no null check on
				// getVocabularyAccess itself; a null there would raise an exception that the catch
				// turns into 500.
				IVocabulary vocabulary = VocabularyManager.getVocabularyAccess().getVocabulary(context, aOntoId);
				if (vocabulary != null)
				{
					Enumeration locales = aRequest.getHeaders("Accept-Language");
					Locale theLocale = context.getLocale();
					String language;
					if (locales.hasMoreElements())
					{
						language = (String) locales.nextElement();
						language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
						theLocale = new Locale(language);
					}

					VocabularyInfo vocabInfo = new VocabularyInfo();

					vocabInfo.setName(vocabulary.getVocabularyName(context));

					// Same rule as getOntologies: an empty localized description is omitted and
					// getDescription is called again to fill it.
					if (!vocabulary.getDescription(context, theLocale).isEmpty())
					{
						vocabInfo.setDescription(vocabulary.getDescription(context, theLocale));
					}

					vocabInfo.setNamespace(vocabulary.getNamespace(context));

					// Adding the prereqs
					// ------------------
					ArrayList vocabularyPrereqsList = vocabulary.usesVocabularies(context);
					if (!vocabularyPrereqsList.isEmpty())
					{
						Iterator vocabularyPrereqsListIte = vocabularyPrereqsList.iterator();

						while (vocabularyPrereqsListIte.hasNext())
						{
							IVocabulary prereq = (IVocabulary) vocabularyPrereqsListIte.next();
							vocabInfo.getPrereqs().add(prereq.getVocabularyName(context));
						}
					}

					// The reply is a single VocabularyInfo, not a list, even though it carries the
					// same prereqs data as getOntologies.
					response = Response.ok(vocabInfo).build();
				} else
					response = Response.status(400).build();
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.serverError().entity(e.toString()).build();
		}
		return response;
	}

	/**
	 * Retrieves all the requested vocabulary classes
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntoId
	 *            The vocabulary name
	 * 
	 * @return Returns a class list for a vocabulary
	 */
	@GET
	@Path("/onto/{ontoId}/classes")
	@Produces("application/json")
	public Response getClasses(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId)
	{
		// Lists a vocabulary's classes through DicoUtils.fillClassesInfo, using the context
		// locale. Only a WebApplicationException from authentication is caught and turned into
		// 500; other exceptions raised in this method are not caught here and pass to the JAX-RS
		// runtime.
		Response response = null;
		matrix.db.Context context = null;
		try
		{
			context = getAuthenticatedContext(aRequest, false);
		} catch (WebApplicationException wae)
		{
			response = Response.serverError().entity(wae.toString()).build();
		}

		// The else-if keeps the 500 already set by the catch, so only a null context with no
		// exception ends in 401.
		if (context != null)
		{
			IVocabularyAccess access = VocabularyManager.getVocabularyAccess();
			// The vocabulary name is not looked up first; whatever getVocabularyClasses returns
			// goes straight to fillClassesInfo, and Accept-Language is not read for this reply.
			ArrayList classesList = access.getVocabularyClasses(context, aOntoId);

			VocabularyClasses vocabularyClasses = new VocabularyClasses();
			DicoUtils.fillClassesInfo(context, vocabularyClasses.getVocabularyClassInfo(), classesList, context.getLocale());

			response = Response.ok(vocabularyClasses).build();

		} else if (response == null)
			response = Response.status(401).build();
		return response;
	}

	/**
	 * Retrieves all the requested vocabulary properties
	 * 
	 * @param aRequest
	 *            The HTTP request object
	 * @param aOntoId
	 *            The vocabulary name
	 * 
	 * @return Returns a properties list for a vocabulary
	 */
	@GET
	@Path("/onto/{ontoId}/properties")
	@Produces("application/json")
	public Response getProperties(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId)
	{
		Response response = null;
		matrix.db.Context context = null;
		try
		{
			// Same authentication handling as getClasses: only WebApplicationException is caught,
			// and it becomes 500 with its text.
			context = getAuthenticatedContext(aRequest, false);
		} catch (WebApplicationException wae)
		{
			response = Response.serverError().entity(wae.toString()).build();
		}

		if (context != null)
		{
			IVocabularyAccess access = VocabularyManager.getVocabularyAccess();
			// As in getClasses, the name goes straight to the access object with no existence
			// check before the fill.
			ArrayList predicatesList = access.getVocabularyPredicates(context, aOntoId);

			VocabularyPredicates vocabularyPredicates = new VocabularyPredicates();
			// Unlike fillClassesInfo, fillPredicatesInfo receives no locale argument.
			DicoUtils.fillPredicatesInfo(context, vocabularyPredicates.getVocabularyPredicateInfo(), predicatesList);

			response = Response.ok(vocabularyPredicates).build();

		} else if (response == null)
			response = Response.status(401).build();
		return response;
	}

	@GET
	@Path("/class/{ontoId}/{classId}")
	@Produces("application/json")
	public Response getClass(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId, @PathParam("classId") String aClassId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					// An unknown vocabulary answers 400 before the element lookup is tried.
					IVocabulary vocabulary = VocabularyManager.getVocabularyAccess().getVocabulary(ctx, aOntoId);
					if (vocabulary == null)
					{
						response = Response.status(400).build();
					} else
					{
						// The element is looked up by the qualified name ontoId:classId, so ontoId
						// "onto" and classId "Part" search for "onto:Part".
						IVocabularyElement ive = vocabulary.findElement(ctx, new VocabularyURI(aOntoId + ":" + aClassId));
						if (ive == null)
							response = Response.status(400).build();
						else
						{
							// The type is compared by identity with CLASS; a predicate found under
							// the same name answers 400 with "Unexpected element type".
							if (ive.getElementType(ctx) == IVocabularyElement.VocabularyElementType.CLASS)
							{
								VocabularyClassInfo vClassInfo = DicoUtils.fillClassInfo(ctx, (IVocabularyClass) ive);
								response = Response.ok(vClassInfo).build();
							} else
								response = Response.status(400).entity("Unexpected element type").build();

						}
					}
				} catch (Exception e)
				{
					// Failures after authentication print their stack trace to standard error and
					// answer 500; the outer catch, reached only by authentication failures,
					// answers 401.
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/class/{ontoId}/{classId}/properties")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response GetClassProperties(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("classId") String aClassId)
	{
		// Not implemented

		return Response.status(501).build();
	}

	@GET
	@Path("/class/{ontoId}/{classId}/ancestors")
	@Produces({ MediaType.APPLICATION_JSON })
	public Response getClassAncestors(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("classId") String aClassId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
					// Unlike getClass, the element is found with getElementsFromURIs on a one-item
					// list rather than through getVocabulary, and only the first element returned
					// is used.
					ArrayList uris = new ArrayList();

					String qName = aOntoId + ":" + aClassId;

					uris.add(qName);

					// A null or empty result answers 400; a non-empty list whose first entry is
					// null falls to the check after the class branch.
					ArrayList elementsList = vocabularyAccess.getElementsFromURIs(ctx, uris);

					if (elementsList == null || elementsList.isEmpty())
					{
						response = Response.status(400).build();
					} else
					{
						IVocabularyElement ive = (IVocabularyElement) elementsList.get(0);
						if (ive != null)
						{
							// A non-class element leaves response null, which the check below
							// turns into 400.
							if (ive instanceof IVocabularyClass)
							{
								IVocabularyClass ivClass = (IVocabularyClass) ive;
								ArrayList clsAncestors = ivClass.getAncestors(ctx);
								// The reply is plain text: ancestor short identifiers joined with
								// "/" in the order getAncestors returns them, so ancestors a:A and
								// b:B give "a:A/b:B", and a class with no ancestors gives an empty
								// 200 body. An ancestor without a URI adds no identifier.
								StringBuffer buffer = new StringBuffer();
								Iterator clsAncestorsIte = clsAncestors.iterator();
								while (clsAncestorsIte.hasNext())
								{
									IVocabularyElement ancestor = (IVocabularyElement) clsAncestorsIte.next();
									if (buffer.length() > 0)
										buffer.append("/");
									IVocabularyURI ivURI = ancestor.getURI(ctx);
									if (ivURI != null)
										buffer.append(ivURI.getShortIdentifier());
								}
								response = Response.ok(buffer.toString()).build();
							}
						}

						// One check covers both a null first element and an element that is not a
						// class.
						if (response == null)
							response = Response.status(400).build();

					}
				} catch (Exception e)
				{
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/class/{ontoId}/{classId}/children")
	@Produces({ MediaType.APPLICATION_JSON })
	public Response getClassChildren(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("classId") String aClassId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
					ArrayList uris = new ArrayList();

					String qName = aOntoId + ":" + aClassId;

					uris.add(qName);

					ArrayList elementsList = vocabularyAccess.getElementsFromURIs(ctx, uris);

					if (elementsList == null || elementsList.isEmpty())
					{
						response = Response.status(400).build();
					} else
					{
						IVocabularyElement ive = (IVocabularyElement) elementsList.get(0);
						if (ive != null)
						{
							if (ive instanceof IVocabularyClass)
							{
								IVocabularyClass ivClass = (IVocabularyClass) ive;
								ArrayList clsChildren = ivClass.getChildren(ctx);
								// Children are joined with "," instead of the "/" used for
								// ancestors, so children c:X and c:Y give "c:X,c:Y"; no children
								// gives an empty 200 body.
								StringBuffer buffer = new StringBuffer();
								Iterator clsChildrenIte = clsChildren.iterator();
								while (clsChildrenIte.hasNext())
								{
									// Each child is cast to IVocabularyClass; an item of another
									// type would throw ClassCastException, which the inner catch
									// answers with 500.
									IVocabularyClass cChild = (IVocabularyClass) clsChildrenIte.next();
									if (buffer.length() > 0)
										buffer.append(",");
									IVocabularyURI ivURI = cChild.getURI(ctx);
									if (ivURI != null)
										buffer.append(ivURI.getShortIdentifier());
								}
								response = Response.ok(buffer.toString()).build();
							}
						}

						if (response == null)
							response = Response.status(400).build();

					}
				} catch (Exception e)
				{
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/prop/{ontoId}/{propId}")
	@Produces("application/json")
	public Response getProperty(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("propId") String aPropId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					IVocabulary vocabulary = VocabularyManager.getVocabularyAccess().getVocabulary(ctx, aOntoId);
					if (vocabulary == null)
					{
						response = Response.status(400).build();
					} else
					{
						// The lookup matches getClass, with the qualified name ontoId:propId built
						// the same way.
						IVocabularyElement ive = vocabulary.findElement(ctx, new VocabularyURI(aOntoId + ":" + aPropId));
						if (ive == null)
							response = Response.status(400).build();
						else
						{
							// Only PREDICATE elements are accepted and converted by
							// fillPredicateInfo; a class found under that name answers 400 with
							// "Unexpected element type".
							if (ive.getElementType(ctx) == IVocabularyElement.VocabularyElementType.PREDICATE)
							{
								VocabularyPredicateInfo vPredicateInfo = DicoUtils.fillPredicateInfo(ctx, (IVocabularyPredicate) ive);
								response = Response.ok(vPredicateInfo).build();
							} else
								response = Response.status(400).entity("Unexpected element type").build();

						}
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/prop/{ontoId}/{propId}/ancestors")
	@Produces({ MediaType.APPLICATION_JSON })
	public Response propertyAncestors(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("propId") String aPropId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					// The element is found through getVocabulary and findElement, as getProperty
					// does, not through getElementsFromURIs as getClassAncestors does; an unknown
					// vocabulary answers 400 here.
					IVocabulary vocabulary = VocabularyManager.getVocabularyAccess().getVocabulary(ctx, aOntoId);
					if (vocabulary != null)
					{
						IVocabularyElement ive = vocabulary.findElement(ctx, new VocabularyURI(aOntoId + ":" + aPropId));
						if (ive != null)
						{
							if (ive instanceof IVocabularyPredicate)
							{
								IVocabularyPredicate ivPredicate = (IVocabularyPredicate) ive;
								ArrayList predAncestors = ivPredicate.getAncestors(ctx);
								// Ancestor identifiers are joined with "/", the same text format
								// as class ancestors.
								StringBuffer buffer = new StringBuffer();
								Iterator predAncestorsIte = predAncestors.iterator();
								while (predAncestorsIte.hasNext())
								{
									IVocabularyElement ancestor = (IVocabularyElement) predAncestorsIte.next();
									if (buffer.length() > 0)
										buffer.append("/");
									IVocabularyURI ivURI = ancestor.getURI(ctx);
									if (ivURI != null)
										buffer.append(ivURI.getShortIdentifier());
								}
								response = Response.ok(buffer.toString()).build();
							}
						}

						// An unknown element, or one that is not a predicate, leaves response null
						// and answers 400.
						if (response == null)
							response = Response.status(400).build();
					} else
					{
						response = Response.status(400).build();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/prop/{ontoId}/{propId}/children")
	@Produces({ MediaType.APPLICATION_JSON })
	public Response getPropertyChildren(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("propId") String aPropId)
	{
		Response response = null;
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					IVocabularyAccess vocabularyAccess = VocabularyManager.getVocabularyAccess();
					ArrayList uris = new ArrayList();

					String qName = aOntoId + ":" + aPropId;

					uris.add(qName);

					// Looks up through getElementsFromURIs like getClassChildren, so an empty or
					// null result answers 400.
					ArrayList elementsList = vocabularyAccess.getElementsFromURIs(ctx, uris);

					if (elementsList == null || elementsList.isEmpty())
					{
						response = Response.status(400).build();
					} else
					{
						IVocabularyElement ive = (IVocabularyElement) elementsList.get(0);
						if (ive != null)
						{
							if (ive instanceof IVocabularyPredicate)
							{
								IVocabularyPredicate ivPredicate = (IVocabularyPredicate) ive;
								// Children are joined with ","; each is cast to
								// IVocabularyPredicate, so an item of another type ends in 500.
								ArrayList predChildren = ivPredicate.getChildren(ctx);
								StringBuffer buffer = new StringBuffer();
								Iterator predChildrenIte = predChildren.iterator();
								while (predChildrenIte.hasNext())
								{
									IVocabularyPredicate pChild = (IVocabularyPredicate) predChildrenIte.next();
									if (buffer.length() > 0)
										buffer.append(",");
									IVocabularyURI ivURI = pChild.getURI(ctx);
									if (ivURI != null)
										buffer.append(ivURI.getShortIdentifier());
								}
								response = Response.ok(buffer.toString()).build();
							}
						}

						if (response == null)
							response = Response.status(400).build();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
					response = Response.serverError().entity(e.toString()).build();
				}
			} else
				response = Response.status(401).build();
		} catch (Exception e)
		{
			response = Response.status(401).build();
		}

		return response;
	}

	@GET
	@Path("/prop/{ontoId}/{propId}/range")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getPropertyRange(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("propId") String aPropId)
	{
		// Not implemented

		return Response.status(501).build();
	}

	@GET
	@Path("/prop/{ontoId}/{propId}/domain")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getPropertyDomain(@Context HttpServletRequest aRequest, @PathParam("ontoId") String aOntoId,
			@PathParam("propId") String aPropId)
	{
		// Not implemented

		return Response.status(501).build();
	}

	@GET
	@Path("/nls/ontologies")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getOntologiesNLSNames(@Context HttpServletRequest aRequest, @QueryParam("names") @DefaultValue("all") String aOntologiesNames)
	{

		// Step 1. Getting the service context
		// --------------------------------------------------------------------------------------
		matrix.db.Context ctx = null;
		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					// Step 2. Calling the backend Java according to the input parameter
					// ----------------------------------
					IVocabularyAccess ivAccess = VocabularyManager.getVocabularyAccess();
					ArrayList vocabularyList = null;

					// The whole parameter is compared with the ALL name before it is split, so
					// "all" in any case fetches every vocabulary and anything else is split into
					// names and searched.
					if (aOntologiesNames.equalsIgnoreCase(IVocabularyAccess.VocabularyFilter.ALL.name()))
					{
						vocabularyList = ivAccess.getAllVocabularies(ctx);
					} else
					{
						// Array that will hold all the input vocabularies list
						ArrayList vocabulariesNamesList = DicoUtils.getItems(aOntologiesNames);
						vocabularyList = ivAccess.searchVocabularies(ctx, IVocabularyAccess.VocabularyFilter.ALL, vocabulariesNamesList);
					}

					// --------------------------------------------------------------------------------------------------
					if (vocabularyList == null || vocabularyList.isEmpty())
					{
						// A null or empty result, whether from unknown names or an empty store,
						// answers 400 with the same message as getOntologies.
						return Response.status(400).entity("Non-existing input vocabulary name").build();
					} else
					{
						// Getting the input request locale(s)
						Enumeration locales = aRequest.getHeaders("Accept-Language");

						// Default locale

						Locale theLocale = ctx.getLocale();
						// ---------------------------------
						String language = theLocale.getLanguage();
						if (locales.hasMoreElements())
						{
							language = (String) locales.nextElement();
							language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
							theLocale = new Locale(language);
						}

						// Creating the result output
						VocabularyNLSInfoList vocabularyInfoList = new VocabularyNLSInfoList();

						Iterator vocabularyListIte = vocabularyList.iterator();
						while (vocabularyListIte.hasNext())
						{
							IVocabulary vocab = (IVocabulary) vocabularyListIte.next();

							VocabularyNLSInfo vocabInfo = new VocabularyNLSInfo();

							// Each entry holds name, namespace, NLS name and language, without
							// description or prerequisites.
							vocabInfo.setName(vocab.getVocabularyName(ctx));
							vocabInfo.setNamespace(vocab.getNamespace(ctx));

							vocabInfo.setNlsName(vocab.getNLSName(ctx, theLocale));
							// The reported language is the two-letter header prefix, or the
							// context locale's language when no header, or a shorter value, is sent.
							vocabInfo.setLang(language);

							vocabularyInfoList.getVocabularyNLSInfo().add(vocabInfo);
						}
						return Response.ok(vocabularyInfoList).build();
					}
				} catch (Exception e)
				{
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}
		} catch (Exception e)
		{
			// As in getOntologies, an authentication exception is answered 500 here rather than
			// 401.
			return Response.status(500).build();
		}
	}

	@GET
	@Path("/nls/classes")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getClassesNLS(@Context HttpServletRequest aRequest, @QueryParam("onto") String aOntoName)
	{
		// DicoUtils.doesEtagMatch decides from the request alone, before authentication, so a 304
		// can reach a caller who is not authenticated. A non-304 response is kept and later
		// rebuilt with Response.fromResponse, which carries over its headers while the status and
		// entity are replaced.
		Response response = DicoUtils.doesEtagMatch(aRequest);

		if (response.getStatus() == 304)
		{
			return response;
		}

		// Step 1. Getting the service context
		// --------------------------------------------------------------------------------------
		matrix.db.Context ctx = null;

		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{

					IVocabularyAccess vAccess = VocabularyManager.getVocabularyAccess();
					ArrayList clsList = null;

					// Getting the input request locale(s)
					Enumeration locales = aRequest.getHeaders("Accept-Language");

					// Default locale
					Locale theLocale = ctx.getLocale();
					String language = theLocale.getLanguage();
					if (locales.hasMoreElements())
					{
						language = (String) locales.nextElement();
						language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
						theLocale = new Locale(language);
					}
					// The class list is fetched before the vocabulary itself; an unknown
					// vocabulary name still proceeds and only loses the information block.
					clsList = vAccess.getVocabularyClasses(ctx, aOntoName);

					VocabularyNLSContent vocabContent = new VocabularyNLSContent();

					//
					// Vocabulary Info
					//
					VocabularyInfo vocabInfo = new VocabularyInfo();
					vocabInfo.setName(aOntoName);
					// The vocabulary information is attached to the content only when the
					// vocabulary is found, so the reply can hold classes with no information
					// block.
					IVocabulary vcb = vAccess.getVocabulary(ctx, aOntoName);
					if (vcb != null)
					{
						vocabInfo.setNamespace(vcb.getNamespace(ctx));
						String descr = vcb.getDescription(ctx, theLocale);
						if (!descr.isEmpty())
						{
							vocabInfo.setDescription(descr);
						}
						vocabContent.setVocabularyInfo(vocabInfo);
					}
					// --------------------------------------------------------------------------------------------------
					if (clsList != null && clsList.size() > 0)
					{
						// A null first element answers 400 and discards the whole list.
						if (clsList.get(0) != null)
						{
							int clsNumber = 0;
							Iterator clsListIte = clsList.iterator();
							while (clsListIte.hasNext())
							{
								IVocabularyClass ivClass = (IVocabularyClass) clsListIte.next();
								IVocabularyURI uri = ivClass.getURI(ctx);

								// Classes without a URI are left out of the reply, and each entry
								// that is kept is stamped with the resolved language.
								if (uri != null)
								{
									VocabularyElementNLSInfo vElementInfo = new VocabularyElementNLSInfo();

									clsNumber++;

									vElementInfo.setUri(uri.getShortIdentifier());
									vElementInfo.setType("Class");
									vElementInfo.setNlsName(ivClass.getNLSName(ctx, theLocale));
									vElementInfo.setLang(language);

									vocabContent.getVocabularyElementNLSInfo().add(vElementInfo);
								}
							}
							// The status becomes 200 with the filled content, and headers set by
							// the tag check are kept.
							response = Response.fromResponse(response).status(Status.OK).entity(vocabContent).build();

							// The status is written to standard output on both the 200 and the 204
							// path.
							System.out.println("<<< getClassesNLS() - Response.status: " + response.getStatus());

						} else
						{
							return Response.status(400).build();
						}
					} else
					{
						// A null or empty class list answers 204, still built from the check's
						// response with the content attached.
						response = Response.fromResponse(response).status(Status.NO_CONTENT).entity(vocabContent).build();
						System.out.println("<<< getClassesNLS() - Response.status: " + response.getStatus());
					}

				} catch (Exception e)
				{
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}
		} catch (Exception e)
		{
			return Response.status(401).build();
		}
		return response;
	}

	@GET
	@Path("/nls/properties")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getPropertiesNLS(@Context HttpServletRequest aRequest, @QueryParam("onto") String aOntoName)
	{
		// The cache policy and tag are built once and attached to every 200 and 304 reply of this
		// method; error replies carry neither.
		CacheControl cc = new CacheControl();
		cc.setMustRevalidate(true);

		// Creating a new entity tag to add to the response
		EntityTag eTag = new EntityTag(RDF_SERVICE_ETAG);

		// Check if request include headers
		Enumeration ifNoneMatchHeader = aRequest.getHeaders(HttpHeaders.IF_NONE_MATCH);

		String clientETag = "";
		if (ifNoneMatchHeader.hasMoreElements())
		{
			clientETag = (String) ifNoneMatchHeader.nextElement();
		}

		// The match is a substring test on the first If-None-Match value, so a quoted tag or a
		// list that includes the tag also matches, while an absent header gives no match. The
		// check comes before authentication.
		if (clientETag.indexOf(RDF_SERVICE_ETAG) >= 0)
		{
			// The client already holds the current content: 304 with an empty payload
			return Response.status(304).cacheControl(cc).tag(eTag).build();
		}

		// Step 1. Getting the service context
		// --------------------------------------------------------------------------------------
		matrix.db.Context ctx = null;

		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				// Getting the input request locale(s)
				Enumeration locales = aRequest.getHeaders("Accept-Language");

				// Default locale
				Locale theLocale = ctx.getLocale();
				// ---------------------------------
				String language = theLocale.getLanguage();
				if (locales.hasMoreElements())
				{
					language = (String) locales.nextElement();
					language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
					theLocale = new Locale(language);
				}

				try
				{

					IVocabularyAccess vAccess = VocabularyManager.getVocabularyAccess();

					// The predicate list is fetched first; whether it is empty decides which
					// branch builds the reply.
					ArrayList vList = vAccess.getVocabularyPredicates(ctx, aOntoName);

					// --------------------------------------------------------------------------------------------------
					if (vList != null && vList.size() > 0)
					{
						VocabularyNLSContent content = new VocabularyNLSContent();

						VocabularyInfo vInfo = new VocabularyInfo();
						vInfo.setName(aOntoName);

						// A null first element answers 400 and discards the whole list.
						if (vList.get(0) != null)
						{
							// The vocabulary is looked up only once predicates exist; an unknown
							// vocabulary still gets a name-only information block.
							IVocabulary voc = vAccess.getVocabulary(ctx, aOntoName);

							if (voc != null)
							{
								vInfo.setNamespace(voc.getNamespace(ctx));
								String descr = voc.getDescription(ctx, theLocale);
								if (!descr.isEmpty())
								{
									vInfo.setDescription(descr);
								}
							}
							content.setVocabularyInfo(vInfo);

							Iterator vListIte = vList.iterator();
							while (vListIte.hasNext())
							{
								IVocabularyPredicate ivPredicate = (IVocabularyPredicate) vListIte.next();

								IVocabularyURI viu = ivPredicate.getURI(ctx);

								// Predicates without a URI are left out, as classes are in
								// getClassesNLS.
								if (viu != null)
								{
									VocabularyElementNLSInfo veni = new VocabularyElementNLSInfo();
									veni.setUri(viu.getShortIdentifier());
									veni.setType("Predicate");
									veni.setNlsName(ivPredicate.getNLSName(ctx, theLocale));
									veni.setLang(language);

									content.getVocabularyElementNLSInfo().add(veni);
								}
							}

							// The tag and cache policy let the client send the tag back and
							// receive 304 on its next request.
							return Response.ok(content).cacheControl(cc).tag(eTag).build();

						} else
						{
							return Response.status(400).build();
						}
					} else
					{

						//
						// Vocabulary Info
						//
						VocabularyNLSContent vocabContent = new VocabularyNLSContent();

						// With no predicates the reply is still 200, tagged and cached like a full
						// reply.
						VocabularyInfo vocabInfo = new VocabularyInfo();
						vocabInfo.setName(aOntoName);
						IVocabulary vcb = vAccess.getVocabulary(ctx, aOntoName);
						if (vcb != null)
						{
							vocabInfo.setNamespace(vcb.getNamespace(ctx));
							String descr = vcb.getDescription(ctx, theLocale);
							if (!descr.isEmpty())
							{
								vocabInfo.setDescription(descr);
							}
						}

						// The element list gets one entry with no field set, so the list in this
						// reply is never empty.
						VocabularyElementNLSInfo vElementInfo = new VocabularyElementNLSInfo();
						vocabContent.getVocabularyElementNLSInfo().add(vElementInfo);

						return Response.ok(vocabContent).cacheControl(cc).tag(eTag).build();
					}

				} catch (Exception e)
				{
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}
		} catch (Exception e)
		{
			return Response.status(401).build();
		}
	}

	@POST
	@Path("/nls/terms")
	@Consumes("text/uri-list")
	@Produces({ MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON })
	public Response getTermsNLS(@Context HttpServletRequest aRequest, String anInputUriList)
	{
		// Translates a text/uri-list body into NLS names: DicoUtils.getURIs parses the body,
		// getNLSNamesOfElementsFromURIs resolves names in the request locale, and the two lists
		// are paired by index.
		CacheControl cc = new CacheControl();
		cc.setMustRevalidate(true);

		Enumeration ifNoneMatchHeader = aRequest.getHeaders(HttpHeaders.IF_NONE_MATCH);

		String clientETag = "";
		if (ifNoneMatchHeader.hasMoreElements())
		{
			clientETag = (String) ifNoneMatchHeader.nextElement();
		}

		// The tag check is the same as in getPropertiesNLS, but here only the 304 reply carries
		// the tag and cache policy; the 200 reply sends neither.
		if (clientETag.indexOf(RDF_SERVICE_ETAG) >= 0)
		{
			EntityTag eTag = new EntityTag(RDF_SERVICE_ETAG);

			return Response.status(304).cacheControl(cc).tag(eTag).build();
		}

		// Step 1. Getting the service context
		// --------------------------------------------------------------------------------------
		matrix.db.Context ctx = null;

		try
		{
			ctx = getAuthenticatedContext(aRequest, false);
			if (ctx != null)
			{
				try
				{
					// Step 2. Getting the input URI list from the request body
					// --------------------
					ArrayList allPropsList = DicoUtils.getURIs(anInputUriList);

					// Step 3. Calling the backend Java according to the input parameter
					// ---------------------------------
					IVocabularyAccess ivAccess = VocabularyManager.getVocabularyAccess();

					// Getting the input request locale(s)
					Enumeration locales = aRequest.getHeaders("Accept-Language");

					// Default locale
					Locale theLocale = ctx.getLocale();
					String language;
					if (locales.hasMoreElements())
					{
						// As in the other methods, the first Accept-Language value is cut to two
						// letters, so "fr-FR,fr;q=0.9" gives fr.
						language = (String) locales.nextElement();
						language = language.length() < 2 ? theLocale.getLanguage() : language.substring(0, 2);
						theLocale = new Locale(language);
					}

					// Call to getNLSNamesOfElementsFromURIs to get the NLS name of the input URI array
					ArrayList nlsList = ivAccess.getNLSNamesOfElementsFromURIs(ctx, allPropsList, theLocale);

					// --------------------------------------------------------------------------------------------------
					if (!nlsList.isEmpty())
					{
						VocabularyElementNLSInfoList predicatesList = new VocabularyElementNLSInfoList();

						// The loop runs over the name list, so the URI list must be at least as
						// long and in the same order: for URIs a:X and a:Y and two returned names,
						// a:X gets the first name and a:Y the second.
						for (int i = 0; i < nlsList.size(); i++)
						{
							VocabularyElementNLSInfo vocabInfo = new VocabularyElementNLSInfo();

							// Only URI and NLS name are set on these entries; type and language
							// stay empty.
							vocabInfo.setUri((String) allPropsList.get(i));
							vocabInfo.setNlsName((String) nlsList.get(i));

							predicatesList.getVocabularyElementNLSInfo().add(vocabInfo);
						}
						return Response.ok(predicatesList).build();
					} else
					{
						// An empty name list answers 400 for the whole request rather than for
						// single URIs.
						return Response.status(400).entity("Non existing predicates URI list").build();
					}
				} catch (Exception e)
				{
					return Response.serverError().entity(e.toString()).build();
				}
			} else
			{
				return Response.status(401).build();
			}
		} catch (Exception e)
		{
			return Response.status(401).build();
		}
	}

}
