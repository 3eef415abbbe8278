/*
 * Parser for the more-comment request whose parse returns true for any response string without
 * reading it.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.net.StringResult;

class ResponseFilterCallback implements StringResult.Parser {
    final MoreCommentClickListener owner;

    ResponseFilterCallback(MoreCommentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean parse(StringBuilder responseString) {
        return true;
    }
}
