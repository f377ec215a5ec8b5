/*
 * Runs one fixed SPARQL SELECT against the shared inference model from the ontology bean and
 * renders each row as an HTML div. executeQuery supplies the query body, and createQuery prepends
 * the RDF, RDFS, OWL and three product namespace prefixes before parsing it. Because the model
 * reasons, matches can come from inferred statements as well as asserted ones.
 */
package com.dorvilor.pronto.ejbs.impl;

import com.dorvilor.pronto.ejbs.Constants;
import com.dorvilor.pronto.ejbs.OntologyModelLocal;
import com.dorvilor.pronto.ejbs.QueryProcessorLocal;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.QuerySolution;
import com.hp.hpl.jena.query.ResultSet;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.ejb.EJB;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

@Stateless(mappedName = "QueryProcessorBean")
public class QueryProcessorBean implements QueryProcessorLocal {


	/* ----------------------------- Variables ------------------------------------------ */

	private static final Logger LOGGER = Logger.getLogger(QueryProcessorBean.class
			.getCanonicalName());

	@EJB
	private OntologyModelLocal model;

	@PersistenceContext(unitName = Constants.DEFAULT_PERSISTENCE_UNIT_NAME)
	private EntityManager entityManager;

	private static final int QUERY_STRING_CAPACITY = 500;

	
	/* ---------------------------------------------------------------------------------- */
	/* ----------------------------- Business Methods ----------------------------------- */
	/* ---------------------------------------------------------------------------------- */

	@Override
	public String executeQuery() {
	
		final StringBuilder result = new StringBuilder(QUERY_STRING_CAPACITY);
		
		// This finds subjects whose hasRole is the smart-phone role, paired with their labels and
		// sorted by label. A subject with two labels yields two rows, and DISTINCT drops repeated
		// pairs.
		final Query query = createQuery(
				"SELECT DISTINCT ?subject ?label "
				+ "WHERE  {?subject productSchema:hasRole productData:Role_SmartPhone.   ?subject rdfs:label ?label } "
				+"ORDER BY ?label");
		
		final QueryExecution qexec = QueryExecutionFactory.create(query,model.getReasonerModel());
		try {
			// The result set is read while the execution is open, so the loop must stay inside the
			// try, before close.
			final ResultSet response = qexec.execSelect();

		    // An empty result is only logged, and the method then returns an empty builder's text.
		    if (!response.hasNext()) {
		    	// No result found.
		    	LOGGER.log(Level.FINE, "No result.");
		    }
			
		    while(response.hasNext())
		    {
		    	final QuerySolution soln = response.nextSolution() ;
		    	result.append("<div>");
		        // RDFNode text is appended: a URI for resources, and for literals the lexical form
		        // with any language tag, e.g. "Phone@en".
		        result.append(soln.get("?subject"));
		        result.append(" - ");
		        result.append(soln.get("?label"));
		        result.append("</div>");

		    }
		} finally
		{
			qexec.close();
		}
		return result.toString();
	}
	
	/**
	 * A syntax error in the combined text makes QueryFactory.create throw a QueryParseException.
	 */
	private Query createQuery(final String queryRequest)
	{
		final StringBuilder queryStr = new StringBuilder(QUERY_STRING_CAPACITY);

		queryStr.append("PREFIX rdf: <http://www.w3.org/1999/02/22-rdf-syntax-ns#>\n")
				.append("PREFIX rdfs: <http://www.w3.org/2000/01/rdf-schema#>\n")
				.append("PREFIX owl: <http://www.w3.org/2002/07/owl#>\n")
				.append("PREFIX productData: <").append(Constants.PRODUCT_DATA_NAMESPACE).append(">\n")
				.append("PREFIX mobilePhoneSchema: <").append(Constants.MOBILE_PHONE_SCHEMA_NAMESPACE).append(">\n")
				.append("PREFIX productSchema: <").append(Constants.PRODUCT_SCHEMA_NAMESPACE).append(">\n")
				;
		
		queryStr.append(queryRequest);
		LOGGER.log(Level.FINE, "===== Query =======");		
		LOGGER.log(Level.FINE, queryStr.toString());		
		LOGGER.log(Level.FINE, "===================");		

		return QueryFactory.create(queryStr.toString());

	}

	
	@Override
	public String toString() {
		return super.toString();
	}

}
