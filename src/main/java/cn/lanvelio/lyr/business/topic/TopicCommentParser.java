/*
 * Parser handed to the add-comment request; parse returns true for every body and reads nothing
 * from it.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.net.StringResult;

class TopicCommentParser implements StringResult.Parser {
    final TopicService owner;

    TopicCommentParser(TopicService owner) {
        this.owner = owner;
    }
    @Override
    public boolean parse(StringBuilder stringBuilder) {
        return true;
    }

}
