/*
 * Loads the product ontology once at deployment and hands out an inference view of it. After
 * injection the container calls init, which reads the file named by a system property into a plain
 * in-memory OWL model. It then uses that model as the base of a micro-rule inference model, which
 * getReasonerModel returns to every caller. Schema properties are looked up only after loading
 * finishes.
 */
package com.dorvilor.pronto.ejbs.impl;

import com.dorvilor.pronto.ejbs.Constants;
import com.dorvilor.pronto.ejbs.OntologyHelper;
import com.dorvilor.pronto.ejbs.OntologyModelLocal;
import com.dorvilor.util.UriUtil;
import com.hp.hpl.jena.ontology.OntDocumentManager;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.util.FileUtils;

import java.io.File;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.ejb.LocalBean;
import javax.ejb.Singleton;
import javax.ejb.Startup;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * There is one instance per application, created at deployment, so init has run before clients
 * first ask for the model.
 */
@Singleton
@LocalBean
@Startup
public class OntologyModelBean implements OntologyModelLocal {

	/* ----------------------------- Variables ------------------------------------------ */

	private static final Logger LOGGER = Logger.getLogger(OntologyModelBean.class
			.getCanonicalName());

	@PersistenceContext(unitName = Constants.DEFAULT_PERSISTENCE_UNIT_NAME)
	private EntityManager entityManager;

	/**
	 * In-memory Jena ontology model.
	 */
	private OntModel productOntModel;

	/**
	 * Ontology model returned to clients for reasoning queries.
	 */
	private OntModel productReasonerModel;

	private static final int ROOT_MODEL_ROLES_INITIAL_CAPACITY = 25;

	private Property hasIdProperty;

	private Property hasSuperRole;

	private Property isSuperRoleOf;

	private static final String LOADING_ONTOLOGY_FAILED_MESSAGE = "Loading ontology '%1s' failed.";

	private static final String PRODUCT_REASONER_MODEL_NAME = "productReasonerModel";

	/**
	 * System property naming the product ontology file (a path).
	 */
	private static final String ONTOLOGY_FILE_PROPERTY = "pronto.ontology";

	
	/* ---------------------------------------------------------------------------------- */
	/* ----------------------------- Getters and Setters -------------------------------- */
	/* ---------------------------------------------------------------------------------- */


	@Override
	public OntModel getReasonerModel() {
		// This is null until init has run, and every caller gets this same model object.
		return productReasonerModel;
	}


	/* ------------------------------- Construction/Destruction ------------------------- */

	@PostConstruct
	protected void init() throws URISyntaxException {
		
		LOGGER.log(Level.INFO, "OntologyModelBean.init()");
	    
		// The order matters: initProperties reads productOntModel, which stays null until
		// loadOntologies has set it.
		loadOntologies();
		initProperties();
	}

	private void initProperties()
	{
		// The schema namespace ends in '#', so appending a local name such as 'hasId' yields a
		// fragment-style IRI in that namespace.
		hasIdProperty = productOntModel.getProperty(Constants.PRODUCT_SCHEMA_NAMESPACE + "hasId");
		hasSuperRole = productOntModel.getProperty(Constants.PRODUCT_SCHEMA_NAMESPACE + "hasSuperRole");
		isSuperRoleOf = productOntModel.getProperty(Constants.PRODUCT_SCHEMA_NAMESPACE + "isSuperRoleOf");
	}
	
	private void loadOntologies() throws URISyntaxException {
		
		productOntModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM);
		
		final OntDocumentManager documentManager = OntDocumentManager.getInstance();
		// This turns on owl:imports processing in Jena's process-wide document manager, which is
		// state shared beyond this bean.
		documentManager.setProcessImports(true);

		final String ontologyFile = System.getProperty(ONTOLOGY_FILE_PROPERTY);
		// An unset system property reaches new File as null and throws NullPointerException. That,
		// and every other RuntimeException from loading, such as a missing file, is logged and
		// rethrown as IllegalStateException, so init fails.
		try {
			// The product data namespace serves as the base for relative IRIs, and the
			// serialization is guessed from the file name's extension.
			OntologyHelper.loadOntology(new File(ontologyFile).toURI(),
					UriUtil.createUri(Constants.PRODUCT_DATA_NAMESPACE),
					FileUtils.guessLang(ontologyFile), productOntModel);
		} catch (RuntimeException e) {
			final String message = String.format(LOADING_ONTOLOGY_FAILED_MESSAGE, ontologyFile);
			LOGGER.log(Level.SEVERE, message, e);
			throw new IllegalStateException(message, e);
		}

		// The rule reasoner answers queries with inferred statements too, e.g. from sub-properties.
		productReasonerModel = ModelFactory.createOntologyModel(
				OntModelSpec.OWL_MEM_MICRO_RULE_INF, productOntModel);
		// This logs whether the inference model is valid, listing each conflict at WARNING, and
		// loading continues either way.
		OntologyHelper.validateModel(productReasonerModel, PRODUCT_REASONER_MODEL_NAME);
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
