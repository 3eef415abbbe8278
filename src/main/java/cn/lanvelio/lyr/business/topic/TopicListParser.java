/*
 * Parser for the topic list request; it accepts every response body, returning true without
 * inspecting it.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.net.StringResult;

class TopicListParser implements StringResult.Parser {
    final TopicService owner;
    TopicListParser(TopicService owner) {
        this.owner=owner;
    }
    @Override
    public boolean parse(StringBuilder stringBuilder) {
        return true;
    }


}
