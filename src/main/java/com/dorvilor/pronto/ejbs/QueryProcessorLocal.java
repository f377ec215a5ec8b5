/*
 * Local EJB view exposing one call that runs a query and returns text.
 */
package com.dorvilor.pronto.ejbs;

import javax.ejb.Local;

@Local
public interface QueryProcessorLocal {
    String executeQuery();
}
