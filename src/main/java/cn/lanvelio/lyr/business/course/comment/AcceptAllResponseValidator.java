/*
 * Response parser whose parse returns true for every body, so any response from the more-comments
 * request passes it unchanged.
 */
package cn.lanvelio.lyr.business.course.comment;

import cn.lanvelio.lyr.net.StringResult;

class AcceptAllResponseValidator implements StringResult.Parser {
    final MoreCommentClickListener clickListener;
    AcceptAllResponseValidator(MoreCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean parse(StringBuilder responseStr) {
        return true;
    }
}
