/*
 * Local EJB view through which callers obtain the shared ontology inference model.
 */
package com.dorvilor.pronto.ejbs;

import com.hp.hpl.jena.ontology.OntModel;

import javax.ejb.Local;

@Local
public interface OntologyModelLocal {

	OntModel getReasonerModel();

}
