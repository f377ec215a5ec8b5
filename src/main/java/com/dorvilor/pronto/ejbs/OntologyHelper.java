package com.dorvilor.pronto.ejbs;

import com.hp.hpl.jena.rdf.model.InfModel;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.ModelGraphInterface;
import com.hp.hpl.jena.reasoner.ReasonerRegistry;
import com.hp.hpl.jena.reasoner.ValidityReport;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static helpers for loading and validating Jena models; the private constructor blocks
 * instantiation.
 */
public final class OntologyHelper {

	private static final Logger LOGGER = Logger.getLogger(OntologyHelper.class.getCanonicalName());

	
	
/* ------------------------------- Construction/Destruction ------------------------- */

	private OntologyHelper()
	{
		// Utility
	}

	
	
/* ----------------------------- Static helper Methods ------------------------------ */

	/**
	 * Loads an ontology from an RDF source 'uri' with the serialization
	 * language 'owlFileLanguage' into an Jena-ontology 'model'.
	 * 
	 * @param uri
	 *            Location of the ontology.
	 * @param ontUri
	 *            Base URI used while reading the ontology.
	 * @param owlFileLanguage
	 *            Serialization language.
	 * @param model
	 *            Ontology-model data will be added to this target model.
	 */
	public static void loadOntology(final URI uri, final URI ontUri,
			final String owlFileLanguage, final Model model) 
	{
		LOGGER.log(Level.INFO, "Load ontology from URI ''{0}'' as ''{1}''.", new Object[]{uri, owlFileLanguage});
		
		InputStream inputStream = getInputStream(uri);
		try {
			// ontUri is the base against which relative URIs in the document are resolved.
			model.read(inputStream, ontUri.toString(), owlFileLanguage);
		} finally {
			// Closed after read, also when it throws; a close failure is logged, not thrown.
			try {
				inputStream.close();
			} catch (IOException e) {
				LOGGER.log(Level.WARNING, "Close inputStream failed.", e);			
			}
		}
	}

	
	/**
	 * Validates with RDFS entailment only, not OWL; every conflict report is logged before
	 * returning false.
	 */
	public static boolean validateModel(final Model model,
			final String modelName) 
	{
		// Build reasoner and attach ontology
		final InfModel infModel = ModelFactory.createRDFSModel(model);

		boolean result = false;

		final ValidityReport validity = infModel.validate();
		if (validity.isValid()) {
			result = true;
			LOGGER.log(Level.INFO, "Model ''{0}'' is valid.", modelName);
		} else {
			result = false;
			LOGGER.log(Level.WARNING, "Model ''{0}'' is NOT valid.", modelName);
			LOGGER.log(Level.WARNING, "Conflicts:");
			final Iterator<ValidityReport.Report> reportIterator = validity.getReports();
			while (reportIterator.hasNext()) {
				final ValidityReport.Report report = reportIterator.next();
				LOGGER.log(Level.WARNING, " -> {0}", report.toString());
			}
		}
		return result;
	}

	/**
	 * Checks the model's graph with Jena's OWL reasoner; true when its validity report is valid.
	 */
	public static boolean checkConsistency(
			final ModelGraphInterface model,
			final String modelName) 
	{
		LOGGER.log(Level.FINE, "Check consistency of model ''{0}''.", modelName);

		return ReasonerRegistry.getOWLReasoner().bind(model.getGraph()).validate().isValid();
	}

	
	/**
	 * new File(uri) accepts only absolute hierarchical file: URIs and throws
	 * IllegalArgumentException otherwise; a missing file is logged and thrown as UncheckedIOException.
	 */
	private static InputStream getInputStream(final URI uri)
	{
		final File inputFile = new File(uri);
		try {
			return new FileInputStream(inputFile);
		} catch (FileNotFoundException e) {
			LOGGER.log(Level.SEVERE, String.format("Open file '%s' failed.", uri.toString()), e);
			throw new UncheckedIOException(e);
		}
	}

}
