package com.sollerix.coco;

import android.content.Context;
import android.widget.Toast;

import app.util.FileStorage;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

/**
 * Fetches one Lobby page (params[0], "" for the first one) from the server, keeps it as
 * "lobbyCalendars" + page + ".cache" for the next visit and shows it.
 */
class LobbyDataTask extends ContextAsyncTask<String, Void, String> {
	final Lobby lobby;

	LobbyDataTask(Context context, Lobby lobby) {
		super(context);
		this.lobby = lobby;
	}

	@Override
	protected String doTask(String... params) {
		String page = params[0];
		String result = NetUtils.httpGet(mContext,
				"https://api.calendar.example/calendar/getLobbyCalendars.do?categoryId=" + page);
		if (result != null && !result.equals(""))
			FileStorage.writeFile("lobbyCalendars" + page + ".cache", result);
		return result;
	}

	@Override
	protected void onResult(String result) {
		if (result == null || result.equals("")) {
			Toast.makeText(lobby, R.string.a7f080092, Toast.LENGTH_SHORT).show();
			return;
		}
		lobby.updateLobbyItems(lobby.parseLobbyJson(result));
		lobby.refreshAdapter();
		lobby.calendarAdapter.notifyDataSetChanged();
	}
}
