/*
 * The search contract returns matches grouped into collections, one list entry per group. The
 * first overload searches with defaults. The second chooses the search types and a result cap; the
 * tests expect each group capped at maxResults. A null repository means no single repository is
 * chosen.
 */
package com.atlassian.fecru.plugins.quicknav.service;

import com.atlassian.fecru.search.common.api.SearchType;
import com.cenqua.fisheye.rep.DbException;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Queries data for the quicknav page, returning one collection per group of matches.
 */
public interface QuickNavSearcher
{
    List<Collection<QuickNavMatch>> search(@Nullable String repository, String query) throws DbException, IOException;

    List<Collection<QuickNavMatch>> search(@Nullable String repository, String query, List<SearchType> types,
                                           int maxResults) throws DbException, IOException;
}
