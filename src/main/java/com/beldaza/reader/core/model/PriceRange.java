/*
 * Parses a price facet term into a lower bound kept as a BigDecimal, for ordering and labels, and
 * an upper bound kept as text, for display only.
 */
package com.beldaza.reader.core.model;

import android.content.res.Resources;

import com.beldaza.reader.StringResources;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * A price filter of the store search: "all", or a range "min-max" as the price facet names it
 * (min included, max not).
 */
public class PriceRange implements Comparable<PriceRange> {
    /**
     * nullsFirst puts "all", whose min is null, before every range; ranges compare by BigDecimal
     * value, so "10-20" follows "5-10" though as text it sorts first.
     */
    private static final Comparator<BigDecimal> BY_MIN = Comparator.nullsFirst(Comparator.naturalOrder());

    private final String term;
    private final BigDecimal min;
    private final String max;

    public PriceRange(String term) {
        this.term = term;
        // A limit of -1 keeps a trailing empty part, so "5-" gives ["5", ""] and max becomes "".
        String[] bounds = term.split("-", -1);
        // Any term other than "all" must start with a number, or BigDecimal throws
        // NumberFormatException; a term with no "-" makes bounds[1] throw
        // ArrayIndexOutOfBoundsException.
        min = "all".equals(term) ? null : new BigDecimal(bounds[0]);
        max = min == null ? null : bounds[1];
    }

    /**
     * What the search is sent as its price filter.
     */
    public String getFilterValue() {
        return term;
    }

    /**
     * The range in words, with the prices' currency: "All prices", "Less than 5 EUR", "From 5 to
     * 10 EUR".
     */
    public String getLabel(Resources res, String currency) {
        if (min == null) {
            return res.getString(StringResources.fragment_store_search_results_filter_price_range_all);
        }
        // A zero lower bound, as in "0-5", takes the "less than" form with max alone; "5-10" takes
        // the "from" form with "5" and "10".
        if (min.signum() == 0) {
            return res.getString(StringResources.fragment_store_search_results_filter_price_range_less_than, max, currency).trim();
        }
        return res.getString(StringResources.fragment_store_search_results_filter_price_range_from, min.toPlainString(), max, currency).trim();
    }

    /**
     * "all" first, then the ranges by their lower price.
     */
    @Override
    public int compareTo(PriceRange other) {
        return BY_MIN.compare(min, other.min);
    }
}
