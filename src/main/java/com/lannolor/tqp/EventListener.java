package com.lannolor.tqp;

// the game, as Tequila Planet sees it
public interface EventListener {
	void gainFocus();

	void loseFocus();

	void requestQuit();

	void dailyReward(int days);

	boolean isAcceptingImages();

	boolean isAcceptingDailyReward();
}
