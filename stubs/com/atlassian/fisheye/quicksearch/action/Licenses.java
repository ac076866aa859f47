// Stands in for the host's licence: it starts unlicensed, and only tests license search types.
package com.atlassian.fisheye.quicksearch.action;

import com.atlassian.fecru.search.common.api.SearchType;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Set;

public final class Licenses
{
    private static Set<SearchType> licensed = ImmutableSet.of();

    public static void license(SearchType... types)
    {
        licensed = ImmutableSet.copyOf(types);
    }

    public static Iterable<SearchType> allowedSearchTypes(List<SearchType> types)
    {
        return Iterables.filter(types, licensed::contains);
    }
}
