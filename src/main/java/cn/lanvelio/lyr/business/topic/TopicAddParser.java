/*
 * Parser used for the add-topic request; parse accepts any body by returning true without reading
 * it.
 */
package cn.lanvelio.lyr.business.topic;

import cn.lanvelio.lyr.net.StringResult;

class TopicAddParser implements StringResult.Parser {
    final TopicService owner;

    TopicAddParser(TopicService owner) {
        this.owner = owner;
    }
    @Override
    public boolean parse(StringBuilder stringBuilder) {
        return true;
    }

}
