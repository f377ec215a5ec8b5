/*
 * Tests OntologyHelper's loading and checking of RDF models, built from Turtle snippets with the
 * shared prefixes put in front. The tests cover loading a temporary file into a caller-supplied
 * model, then validation and consistency checks that flip from true to false once a conflicting
 * statement is added. A further test covers the error for a file that does not exist.
 */
package com.dorvilor.pronto.ejbs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OntologyHelperTest {

	/**
	 * These prefixes go in front of every snippet, so the statements can use the ex:, rdfs:, owl:
	 * and xsd: short names.
	 */
	private static final String PREFIXES = "@prefix ex: <http://example.org/ns#> .\n"
			+ "@prefix rdfs: <http://www.w3.org/2000/01/rdf-schema#> .\n"
			+ "@prefix owl: <http://www.w3.org/2002/07/owl#> .\n"
			+ "@prefix xsd: <http://www.w3.org/2001/XMLSchema#> .\n";

	/**
	 * JUnit gives each test a fresh directory and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Model turtle(final String statements) {
		// Because the base URI is null, the snippets must use only prefixed or absolute names.
		return ModelFactory.createDefaultModel().read(new StringReader(PREFIXES + statements), null, "TTL");
	}

	@Test
	public void loadsAFileAndValidatesUnderRdfs() throws Exception {
		final File file = folder.newFile("small.ttl");
		// The range makes ex:weight expect xsd:integer, and 140 is an integer literal, so the
		// first validation passes.
		Files.write(file.toPath(), (PREFIXES + "ex:weight rdfs:range xsd:integer .\n"
				+ "ex:phone ex:weight 140 .\n").getBytes(StandardCharsets.UTF_8));
		final Model model = ModelFactory.createDefaultModel();
		OntologyHelper.loadOntology(file.toURI(), URI.create("http://example.org/ns"), "TTL", model);

		// A null predicate matches any statement that has ex:phone as its subject, which shows the
		// file's triples reached the given model.
		assertTrue(model.contains(model.getResource("http://example.org/ns#phone"), null));
		assertTrue(OntologyHelper.validateModel(model, "clean"));
		// The string "heavy" breaks the integer range of ex:weight, so validation must now fail.
		model.add(turtle("ex:tablet ex:weight \"heavy\" ."));
		assertFalse(OntologyHelper.validateModel(model, "clash"));
	}

	@Test
	public void checkConsistencyFindsAnIndividualOfDisjointClasses() {
		final Model model = turtle("ex:Phone a owl:Class . ex:Tablet a owl:Class ; owl:disjointWith ex:Phone .\n"
				+ "ex:item a ex:Phone .\n");
		assertTrue(OntologyHelper.checkConsistency(model, "consistent"));
		// ex:item now belongs to both Phone and Tablet, which are disjoint classes.
		model.add(turtle("ex:item a ex:Tablet ."));
		assertFalse(OntologyHelper.checkConsistency(model, "inconsistent"));
	}

	@Test
	public void loadingAMissingFileFailsWithTheFileError() {
		try {
			// Any exception other than UncheckedIOException escapes and fails the test, and so
			// does a normal return.
			OntologyHelper.loadOntology(new File(folder.getRoot(), "missing.ttl").toURI(),
					URI.create("http://example.org/ns"), "TTL", ModelFactory.createDefaultModel());
			fail("loaded a missing file");
		} catch (UncheckedIOException e) {
			assertTrue(e.getCause() instanceof FileNotFoundException);
		}
	}
}
