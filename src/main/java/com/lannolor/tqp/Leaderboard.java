/*
 * Holds a leaderboard's title and its rank, nickname and score arrays as passed to the
 * constructor; the getters return those same array references, so changes made through them show
 * through.
 */
package com.lannolor.tqp;

public class Leaderboard {
	private String title;
	private String[] ranks;
	private String[] nicknames;
	private String[] scores;

	public Leaderboard(String title, int size, String[] ranks, String[] nicknames, String[] scores, String url, String urlText) {
		this.title = title;
		this.ranks = ranks;
		this.nicknames = nicknames;
		this.scores = scores;
	}

	public String getTitle() {
		return title;
	}

	public String[] getRanks() {
		return ranks;
	}

	public String[] getNicknames() {
		return nicknames;
	}

	public String[] getScores() {
		return scores;
	}
}
