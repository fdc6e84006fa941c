/*
 * Plain holder for one ranking entry: rank, score, money and gem rewards, the hero shown and its
 * cards. RankRow treats rank as zero-based and shows rank plus one. RewardRow shows money when
 * positive, else gems. SlotRow reads at most three cards.
 */
package game.contest.ui;

import game.model.hero.Hero;
import app.model.item.Item;

public class ContestData {
	private int rank;
	private int score;
	private int money;
	private int gems;
	
	private Hero player;
	private Item[] cards;

	public ContestData() {
	}
	
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setPlayer(Hero player) {
		this.player = player;
	}

	public void setCards(Item[] cards) {
		this.cards = cards;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getMoney() {
		return money;
	}

	public void setGems(int g) {
		this.gems = g;
	}
	
	public int getGems() {
		return this.gems;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public Hero getPlayer() {
		return player;
	}

	public Item[] getCards() {
		return cards;
	}

	
}
