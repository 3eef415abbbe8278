package cn.lanvelio.lyr.business.topic.mytopic;

import cn.lanvelio.lyr.business.common.BaseResultEvent;

/**
 * 删除某个话题时， 这里面返回是否删除成功
 */
public class TopicDeleteEvent extends BaseResultEvent {
}
