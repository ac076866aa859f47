// Stands in for the host's search hit.
package com.atlassian.fecru.search.common.api;

public interface SearchResult
{
    SearchType getType();
}
