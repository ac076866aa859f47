// Stands in for the host's hits of one search type.
package com.atlassian.fecru.search.common.api;

import java.util.ArrayList;

public class SearchResults<T extends SearchResult> extends ArrayList<T>
{
}
