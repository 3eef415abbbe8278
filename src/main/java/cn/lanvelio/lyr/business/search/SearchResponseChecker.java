/*
 * Supplies the StringResult.Parser that SearchService attaches to each search request; parse
 * returns true for any raw string.
 */
package cn.lanvelio.lyr.business.search;

import cn.lanvelio.lyr.net.StringResult;

class SearchResponseChecker implements StringResult.Parser {
    private final SearchService owner;

    SearchResponseChecker(SearchService owner) {
        this.owner = owner;
    }

    @Override
    public boolean parse(StringBuilder rawString) {
        // Every response is accepted without further checks
        return true;
    }
}
