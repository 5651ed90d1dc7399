/*
 * A single static method strips listed items from a text in two passes: first each item followed
 * by a space, then the bare item, so separators between removed items go too.
 */
package com.sollerix.huangli.data;

import com.funambol.util.r;

/**
 * 从str中删除tokens里以空白分隔的各项（含“馀事勿取”的项除外），结果为空时返回“无”。
 */
public class TokenRemover {
	public static String removeTokens(String tokens, String str) {
		
		if (r.a(tokens))
			return r.a(str) ? "无" : str;
		if (r.a(str))
			return "无";

		if (!r.a(tokens)) {
			String[] items = tokens.split("\\s+");
			String result = str;
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null
						&& result.contains(items[i])
						&& !items[i].contains("馀事勿取")) {
					// E.g. tokens "嫁娶 祭祀" and str "嫁娶 祭祀 出行": this pass leaves "出行"; the second
					// pass catches an item at the end that has no trailing space.
					result = result.replace(items[i] + " ", "");
				}
			}
			for (int i = 0; i < items.length; i++) {
				if (items[i] != null
						&& result.contains(items[i])
						&& !items[i].contains("馀事勿取")) {
					result = result.replace(items[i], "");
				}
			}
			if (result.equals(""))
				result = "无";
			return result;
		}
		return str.equals("") ? "无" : str;
	}
}
