/*
 * Response parser that accepts every body: it returns true without reading the builder.
 */
package cn.lanvelio.lyr.business.common;

import cn.lanvelio.lyr.net.StringResult;

/**
 *3.带服务器返回执行
 **/

class SenderCallback implements StringResult.Parser {
	
	final CommonSender sender;

	SenderCallback(CommonSender sender) {
		this.sender = sender;
	}

	@Override
	public boolean parse(StringBuilder stringBuilder) {
		return true;
	}
}
