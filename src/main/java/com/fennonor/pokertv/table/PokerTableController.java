/*
 * Turns server pushes into changes on a poker table screen: each public on* handler updates the
 * shared TableScreen state (tableData, per-seat views, chip stacks, bet counters, card widgets)
 * and schedules animations on the shared tween manager. onTableInfo has to run before the others,
 * because it sets betInfo and slotOrder, which every seat-to-slot mapping reads, and it creates
 * potLabel, handNameLabel and potPile, which later handlers use without null checks. Server seats
 * index players and seatChips, while screen slots from getSlotIndex index seats, betCounters,
 * seatLayout and the position tables. Later steps, such as the per-winner walk of showEndGameStep,
 * are handed to listener objects that Tween.call fires after fixed delays.
 */
package com.fennonor.pokertv.table;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.asset.AssetService;
import com.fennonor.pokertv.hand.GameUtils;
import com.fennonor.pokertv.hand.PokerHandEvaluator;
import com.fennonor.pokertv.hand.UiHelper;
import com.fennonor.pokertv.message.Callback;
import com.fennonor.pokertv.message.push.AntePush;
import com.fennonor.pokertv.message.push.BetInfo;
import com.fennonor.pokertv.message.push.BuyInPush;
import com.fennonor.pokertv.message.push.EndGamePush;
import com.fennonor.pokertv.message.push.EndRoundPush;
import com.fennonor.pokertv.message.push.JoinSeatAllPush;
import com.fennonor.pokertv.message.push.LeaveSeatPush;
import com.fennonor.pokertv.message.push.OverPush;
import com.fennonor.pokertv.message.push.PlayerActionPush;
import com.fennonor.pokertv.message.push.PlayerResult;
import com.fennonor.pokertv.message.push.RequestAntePush;
import com.fennonor.pokertv.message.push.RequestBuyinPush;
import com.fennonor.pokertv.message.push.RequestCmdPush;
import com.fennonor.pokertv.message.push.SeatPlayer;
import com.fennonor.pokertv.message.push.StartGamePush;
import com.fennonor.pokertv.message.push.TournamentResultPush;
import com.fennonor.pokertv.screens.TableScreen;
import com.fennonor.pokertv.ui.ConfirmDialog;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class PokerTableController {
	/**
	 * The screen whose public fields this class reads and writes directly; nearly every handler
	 * dereferences it.
	 */
	protected TableScreen screen;
	/**
	 * Set by onTableInfo. getSlotIndex takes maxPlayer from here, while most other methods read
	 * screen.tableData.
	 */
	protected BetInfo betInfo;
	public final aurelienribon.tweenengine.TweenManager tweenManager;

	/**
	 * One-based slot numbers for a five-seat table; getSlotIndex subtracts one, so server seat 2
	 * maps to value 5 and slot 4.
	 */
	private static final int[] FIVE_SEAT_ORDER = new int[] { 1, 3, 5, 6, 8 };
	/**
	 * The nine-seat order is the identity, so with no rotation seat n lands in slot n.
	 */
	private static final int[] NINE_SEAT_ORDER = new int[] { 1, 2, 3, 4, 5, 6, 7, 8, 9 };
	/**
	 * Null until onTableInfo picks an order, so getSlotIndex and getDisplayIndex cannot run before
	 * it.
	 */
	protected int[] slotOrder;
	/**
	 * Set true by finishEndGame and back to false by resetTable.
	 */
	protected boolean endingRound;
	/**
	 * Either 0 or minus the local player's seat, as written by recordRotation; getSlotIndex adds
	 * it to each seat.
	 */
	protected int rotation;
	/**
	 * Set true when rotateIfChanged starts a seat relayout.
	 */
	protected boolean animating;
	/**
	 * The local player's two cards from StartGamePush; dealHoleCards reads entries 0 and 1, so it
	 * needs both.
	 */
	protected List holeCards;
	// Dealer button x/y per slot.
	private final float[] dealerPositions = new float[] { 851, 369, 487, 378, 407, 439, 427, 788, 817, 839, 1081, 839, 1563, 639, 1539, 500, 1429, 359 };

	// Per slot: x, y and rotation of the card backs, then the two card back actors.
	final Object[][] seatLayout = new Object[][] { 
				{ 1062f, 341f, 0f, null, null }, 
				{ 504f, 391f, 0f, null, null }, 
				{ 323f, 552f, -54f, null, null }, 
				{ 390f, 768f, -106f, null, null }, 
				{ 837f, 814f, -177f, null, null }, 
				{ 1111f, 812f, -183f, null, null }, 
				{ 1529f, 755f, -241f, null, null }, 
				{ 1509f, 407f, -303.51f, null, null }, 
				{ 1353f, 387f, 0f, null, null } };

	/**
	 * Leaves betInfo and slotOrder null, so onTableInfo must be the first handler called.
	 */
	public PokerTableController(TableScreen screen) {
		this.holeCards = new ArrayList();
		this.rotation = 0;
		this.animating = false;
		this.screen = screen;
		// tweenManager is the shared TableScreen.tweenManager, so every call scheduled in this class
		// goes to that instance.
		this.tweenManager = TableScreen.tweenManager;
	}

	// Maps a server seat to a screen slot, rotated so the local player takes the first slot.
	public int getSlotIndex(int seat) {
		// Example on nine seats with the local player at seat 3 (rotation -3): seat 5 gives (-3 +
		// 5 + 9) % 9 = 2, and seat 3 gives 0. Adding seatCount keeps the sum non-negative, since
		// Java's % would return a negative result for a negative left side.
		if (this.rotation != 0) {
			final int seatCount = this.betInfo.info.maxPlayer;
			seat = (this.rotation + seat + seatCount) % seatCount;
		}

		// Subtracting one turns the one-based slot number into a zero-based index for the screen's
		// slot arrays.
		return this.slotOrder[seat] - 1;
	}

	public AssetService getAssetManager() {
		return this.screen.getResources();
	}

	/**
	 * Only cmd 3, 5 and 6 touch currentBet and only cmd 1 removes cards. Every cmd then goes
	 * through the seat's view and the chip delta below.
	 */
	public void onPlayerAction(final PlayerActionPush push) {
		switch (push.cmd) {
			case 3: 
			case 5: {
					// Replaced outright, even if the new chip amount is lower than the current
					// bet.
					this.screen.tableData.currentBet = push.chip;
					break;
			}
			case 6: {
				// Keeps the larger value: with currentBet 200, a chip of 150 leaves 200.
				if (push.chip > this.screen.tableData.currentBet) {
					this.screen.tableData.currentBet = push.chip;
				}
				break;
			}
			case 1: {
				// animate true sends the card backs through sweepCardBack rather than removing
				// them at once.
				this.removeCardBacks(push.seat, true);
				if (push.uid == GameConfig.Config.userId) {
					this.dimHoleCards();
				}
				break;
			}
			default:
				break;
		}
		// players is indexed by server seat, not by screen slot.
		PlayerView player = this.screen.players[push.seat];
		if (player != null && player.player != null) {
			// The difference is taken against the bet stored on the seat player before onPlayerAction
			// runs with this push, so only chips added since the last action are shown. A smaller
			// amount adds nothing.
			int delta = push.chip - player.player.status;
			// Example: a stored status of 50 and a push chip of 200 add a stack of 150 to the
			// seat.
			if (delta > 0) {
				addChipsToSeat(push.seat, delta);
			}
			player.onPlayerAction(push);
		}

		// Marks the local player as out of the hand after their own cmd 1, on top of the dimming
		// done above.
		if (push.uid == GameConfig.Config.userId && 1 == push.cmd) {
			this.screen.outOfHand = true;
		}

		if (push.uid == GameConfig.Config.userId) {
			// Any action pushed for the local user ends their turn on the action bar, whatever the
			// cmd.
			this.screen.actionBar.cancelTurn();
		}
	}

	/**
	 * Linear scan that returns the first player whose seat matches, or null when the list is empty
	 * or has no match.
	 */
	private SeatPlayer findSeatPlayer(final int seat, final List players) {
		Iterator iterator = players.iterator();
		SeatPlayer player;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			player = (SeatPlayer) iterator.next();
		} while (player.seat != seat);

		return player;
	}

	/**
	 * Every caller checks the seat's view first, because player.getCenter() below dereferences it
	 * without a check.
	 */
	private void addChipsToSeat(final int seat, final int amount) {
		// seatChips is indexed by seat, while chipPositions and betCounters are indexed by slot. The
		// stack is created at amount 0 on a seat's first bet, since collectPots empties seatChips.
		int slot = this.getSlotIndex(seat);
		ChipPile chips = this.screen.seatChips[seat];
		PlayerView player = this.screen.players[seat];
		if (chips == null) {
			chips = new ChipPile(this.screen.tableData.info.bigBlind);
			chips.showAmount(0L, false, false);
			int index = slot * 2;
			chips.setPosition(this.screen.chipPositions[index], this.screen.chipPositions[index + 1]);
			this.screen.groupChips.addActor(chips);
			this.screen.seatChips[seat] = chips;
		}

		// The added chips animate from the player's centre into the stack.
		chips.addAmountFrom(this.screen.groupChips, amount, player.getCenter());
		BetCounter counter = this.screen.betCounters[slot];
		// The counter for the slot accumulates, so bets of 20 and then 40 show 60.
		counter.setAmount(counter.getAmount() + amount);
	}

	/**
	 * A seat with no view is ignored entirely: no chips and no counter change. The chip value is
	 * narrowed to int.
	 */
	public void onAnte(AntePush push) {
		PlayerView player = this.screen.players[push.seat];
		if (player != null) {
			player.onAnte(push);

			addChipsToSeat(push.seat, (int) push.chip);
		}
	}

	void showEndGameStep(final int index, final EndGamePush push) {
		// This walks the winners one index at a time. Past the last winner, the pot and central
		// stack are emptied and the table reset. A winner with nothing won, or without a seated
		// view, shows no result, and an EndGameListener is scheduled 0.1 later instead.
		// Otherwise onPlayerResult receives a NextEndGameStepListener.
		if (index >= push.info.players.size()) {
			this.screen.potLabel.setAmount(0L);
			this.screen.potPile.clear();
			this.screen.handNameLabel.setVisible(false);
			resetTable();
			this.screen.setWaiting(false);
		} 
		else {
			PlayerResult result = push.info.players.get(index);
			PlayerView player = this.screen.players[result.seat];
			if (result.win > 0 && player != null && player.getSeatPlayer() != null) {
				player.onPlayerResult(result, new NextEndGameStepListener(this, index, push));
				// On the last entry the pot pile is cleared now, on top of the clear in the
				// past-the-end branch.
				if (index + 1 >= push.info.players.size()) {
					this.screen.potPile.clear();
				}

				// Winner cards and the hand name appear only when the push is a showdown
				// (info.show).
				if (push.info.show) {
					this.showWinnerCards(result);
					this.screen.handNameLabel.setText(GameUtils.getHandName(result.kind));
				}

				// Applause plays only when the winning seat belongs to the local user.
				if (player.getSeatPlayer().uid == GameConfig.Config.userId) {
					GameConfig.playWinnerApplause();
				}
			}
			else {
				aurelienribon.tweenengine.Tween.call(new EndGameListener(this, index, push)).delay(0.1f).start(this.tweenManager);
			}
		}
	}

	/**
	 * Columns 3 and 4 of the slot's seatLayout row hold the two card-back actors. Both branches
	 * null those entries, so the next dealCardBacks builds new actors.
	 */
	private void removeCardBacks(final int seat, final boolean animate) {
		int slot = this.getSlotIndex(seat);
		// Without animation the actors leave the stage immediately.
		if (!animate) {
			CardBackActor first = (CardBackActor) this.seatLayout[slot][3];
			if (first != null) {
				first.remove();
				this.seatLayout[slot][3] = null;
			}

			CardBackActor second = (CardBackActor) this.seatLayout[slot][4];
			if (second != null) {
				second.remove();
				this.seatLayout[slot][4] = null;
			}
		}
		else {
			CardBackActor first = (CardBackActor) this.seatLayout[slot][3];
			if (first != null) {
				// The swept actor stays on stage until RemoveCardBackListener fires. Its entry is
				// cleared now, so a deal in between does not reuse it.
				this.sweepCardBack(first);
				this.seatLayout[slot][3] = null;
			}

			CardBackActor second = (CardBackActor) this.seatLayout[slot][4];
			if (second != null) {
				this.sweepCardBack(second);
				this.seatLayout[slot][4] = null;
			}
		}
	}

	final void moveCardBackTo(final CardBackActor actor, final float x, final float y, final float angle, final boolean notify) {
		// The offset is half of getWidth() and getHeight(), turned by angle degrees and added to x, y.
		// HideMyCardBacksListener is scheduled only when notify is set, at 0.5, the value given to the three
		// calls below.
		Vector2 offset = new Vector2(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f);
		// Example: a 40 by 60 actor gives an offset of (20, 30). Vector2.rotate turns it
		// counter-clockwise, so at 90 degrees it becomes (-30, 20).
		offset.rotate(angle);
		aurelienribon.tweenengine.Tween.to(actor, 7, 0.5f).target(offset.x + x, offset.y + y).start(this.tweenManager);
		aurelienribon.tweenengine.Tween.to(actor, 4, 0.5f).target(angle).start(this.tweenManager);
		aurelienribon.tweenengine.Tween.to(actor, 5, 0.5f).target(1.0f).start(this.tweenManager);
		if (notify) {
			aurelienribon.tweenengine.Tween.call(new HideMyCardBacksListener(this)).delay(0.5f).start(this.tweenManager);
		}

	}

	private void setHoleCardsVisible(final boolean visible) {
		this.screen.groupHoleCards.setVisible(visible);
	}

	/**
	 * Called with the same push that showEndGameStep later walks one winner at a time.
	 */
	void finishEndGame(final EndGamePush push) {
		// On a showdown, the winners' card backs are dropped without the sweep. FirstEndGameStepListener
		// follows 1.0 later with the same push.
		this.endingRound = true;
		// Losers' backs are left in place here; resetTable clears every seat later.
		if (push.info.show) {
			for (int i = 0; i < push.info.players.size(); i++) {
				PlayerResult result = push.info.players.get(i);
				if (result.win > 0) {
					this.removeCardBacks(result.seat, false);
					PlayerView player = this.screen.players[result.seat];
				}
			}
		}

		aurelienribon.tweenengine.Tween.call(new FirstEndGameStepListener(this, push)).delay(1.0f).start(this.tweenManager);
	}

	private void sweepCardBack(final CardBackActor actor) {
		// This acts only on actors whose getParent() is groupActions. The point passed on is (getX(), getY())
		// plus a vector of length 200 pointing toward 952, 778, where dealCardBacks first puts each
		// card back, floored to whole units. RemoveCardBackListener is scheduled at 0.3, the value
		// given to both calls.
		if (this.screen.groupActions == actor.getParent()) {
			// Example: an actor at (752, 778) gets a direction of (200, 0) after nor and scl, so
			// it moves to (952, 778).
			Vector2 direction = new Vector2(952f, 778f);
			actor.setVisible(true);
			direction.sub(actor.getX(), actor.getY());
			direction.nor();
			direction.scl(200f, 200f);
			aurelienribon.tweenengine.Tween move = aurelienribon.tweenengine.Tween.to(actor, 1, 0.3f);
			float x = (float) Math.floor(actor.getX() + direction.x);
			float y = actor.getY();
			move.target(x, (float) Math.floor(direction.y + y)).start(this.tweenManager);
			aurelienribon.tweenengine.Tween.to(actor, 5, 0.3f).target(0.2f).start(this.tweenManager);
			aurelienribon.tweenengine.Tween.call(new RemoveCardBackListener(this, actor)).delay(0.3f).start(this.tweenManager);
		}

	}

	/**
	 * Resets immediately, which needs potLabel, potPile and handNameLabel from onTableInfo.
	 */
	public void onOver(OverPush push) {
		resetTable();
	}

	private void showWinnerCards(final PlayerResult result) {
		// This needs result.card1; without it nothing is shown. The two cards replace
		// winnerCards so that highlightSelectedCards, which requires exactly two entries, sees
		// them.
		if (result.card1 != null) {
			this.clearWinnerCards();
			this.resetHighlights();
			this.screen.winnerCards = new ArrayList();
			this.screen.winnerCards.add(new CardWidget(result.card1));
			this.screen.winnerCards.add(new CardWidget(result.card2));
			// The only caller, showEndGameStep, has already checked that this view and its seat
			// player are non-null.
			PlayerView player = this.screen.players[result.seat];
			CardWidget first = (CardWidget) this.screen.winnerCards.get(0);
			CardWidget second = (CardWidget) this.screen.winnerCards.get(1);
			this.screen.groupWinnerCards.addActor(first);
			this.screen.groupWinnerCards.addActor(second);
			// The pair is placed 55 to the right of the player view, with the second card 40
			// further right.
			first.setPosition(player.getX() + 55f, player.getY());
			second.setPosition(first.getX() + 40f, first.getY());
			first.setScaleX(0f);
			second.setScaleY(0f);
			aurelienribon.tweenengine.Tween.to(first, 3, 0.3f).target(1.0f, 1.0f).start(this.tweenManager);
			aurelienribon.tweenengine.Tween.to(second, 3, 0.3f).target(1.0f, 1.0f).start(this.tweenManager);
			aurelienribon.tweenengine.Tween.to(second, 4, 0.3f).target(-15.0f).start(this.tweenManager);
			this.highlightSelectedCards(result);
			// Only the local player's own dealt hole cards are removed, and only when the winner
			// is the local player.
			if (player.getSeatPlayer().uid == GameConfig.Config.userId) {
				this.hideHoleCards();
			}
		}

	}

	/**
	 * A join for the local user who is already in users returns early. Joins for other users are
	 * always appended.
	 */
	public void onJoinSeat(final JoinSeatAllPush push) {
		if (push.seatPlayer.uid == GameConfig.Config.userId) {
			BetInfo tableData = this.screen.tableData;
			for (int i = 0; i < tableData.info.users.size(); i++) {
				if (push.seatPlayer.uid == (tableData.info.users.get(i)).uid) {
					return;
				}
			}
		}

		int slot = this.getSlotIndex(push.seatPlayer.seat);
		// The empty-seat button for the slot is hidden, and focus is dropped if it held it, so key
		// navigation does not stay on a hidden actor.
		this.screen.seats[slot].setVisible(false);
		TableSeat indicator = this.screen.seats[slot];
		if (indicator.hasFocus()) {
			indicator.blur();
			this.screen.keyNavigator.setFocus(null);
		}

		// Appended before seatPlayer and updateEmptySeats so that both see the new occupant.
		this.screen.tableData.info.users.add(push.seatPlayer);
		this.screen.seatPlayer(push.seatPlayer, slot).requestAvatar();
		if (push.seatPlayer.uid == GameConfig.Config.userId) {
			this.screen.isSeated = true;
			// A freshly seated local player has no chips and stays out of the hand until
			// onBuyInPush and a later deal change that.
			this.screen.hasChips = false;
			this.screen.outOfHand = true;
		}

		// Rotation is recomputed only once the local player has a view. Otherwise the current
		// rotation stays.
		if (this.screen.getMyPlayer() != null) {
			this.updateEmptySeats(this.screen.tableData);
			this.rotateIfChanged(true);
		}

		// Rebuilt after the seat buttons' visibility changes above.
		this.screen.keyNavigator.buildFocusChain();
	}

	private void rotateIfChanged(final boolean record) {
		// The relayout runs only when the rotation actually changed. With record false the
		// rotation cannot change, so nothing happens. ResetFlagListener is scheduled at 0.7,
		// the same value tweenSeatsToPositions passes for each seat.
		int previous = this.rotation;
		if (record) {
			this.recordRotation();
		}

		if (previous != this.rotation) {
			this.animating = true;
			// resetSeats already sees the new rotation, but it visits every seat from 0 to
			// maxPlayer-1, and the mapping is one-to-one, so every used slot is still cleared.
			this.resetSeats();
			this.tweenSeatsToPositions();
			this.refreshSeats();
			aurelienribon.tweenengine.Tween.call(new ResetFlagListener(this)).delay(0.7f).start(this.tweenManager);
		}

	}

	/**
	 * Looks up x and y at slot * 2 in dealerPositions and centres the button there; slot 0 gives
	 * (851, 369).
	 */
	private void moveDealerButton(final int seat) {
		int slot = this.getSlotIndex(seat);
		this.screen.dealerImage.setVisible(true);
		int index = slot * 2;
		this.screen.dealerImage.setPosition(this.dealerPositions[index], this.dealerPositions[index + 1], Align.center);
	}

	/**
	 * A rank of 0 shows 0 on the counter whatever the status is; otherwise status is shown.
	 * Example: status 40 with rank 2 shows 40.
	 */
	private void updateBetCounters(final BetInfo info) {
		for (int i = 0; i < info.info.users.size(); ++i) {
			SeatPlayer player = info.info.users.get(i);
			int slot = this.getSlotIndex(player.seat);
			int bet = player.rank != 0 ? player.status : 0;
			this.screen.betCounters[slot].setAmount(bet);
		}

	}

	/**
	 * Each seat's stack is discarded and rebuilt from status, counted only when rank is
	 * nonzero. The central stack gets what is left of the pot: pot 300 with bets of 50 and 100
	 * gives roundBets 150 and a central amount of 150. onTableInfo reads roundBets right after
	 * this, so this must run before the pot label is set.
	 */
	private void rebuildPotChips(final BetInfo info) {
		int total = 0;
		for (int i = 0; i < info.info.users.size(); i++) {
			SeatPlayer player = info.info.users.get(i);
			int slot = this.getSlotIndex(player.seat);
			ChipPile chips = this.screen.seatChips[player.seat];
			if (chips != null) {
				chips.remove();
			}

			int bet;
			if (player.rank != 0) {
				bet = player.status;
			}
			else {
				bet = 0;
			}

			// The entry is cleared even for a zero bet, so no stack from before the table info
			// survives.
			this.screen.seatChips[player.seat] = null;
			if (bet > 0) {
				total += bet;
				ChipPile stack = new ChipPile(info.info.bigBlind);
				stack.showAmount(bet, false, false);
				int index = slot * 2;
				stack.setPosition(this.screen.chipPositions[index], this.screen.chipPositions[index + 1]);
				this.screen.groupChips.addActor(stack);
				this.screen.seatChips[player.seat] = stack;
			}
		}

		// The old central pile leaves the stage before a new one replaces it, so only one is
		// shown.
		if (this.screen.potPile != null) {
			this.screen.potPile.remove();
			this.screen.potPile = null;
		}

		this.screen.potPile = new ChipPile(info.info.bigBlind);
		info.info.roundBet = total;
		this.screen.potPile.showAmount(info.info.tableChip - total, false, false);
		this.screen.potPile.setPosition(959f, 745f);
		this.screen.groupChips.addActor(this.screen.potPile);
	}

	/**
	 * Called with full table state and rebuilds seats, chips, labels and board from it. The
	 * ordered calls below depend on each other.
	 */
	public void onTableInfo(final BetInfo info) {
		this.betInfo = info;
		// Any maxPlayer other than 5 uses the nine-entry order, which covers seats 0 to 8.
		if (info.info.maxPlayer == 5) {
			this.slotOrder = PokerTableController.FIVE_SEAT_ORDER;
		}
		else {
			this.slotOrder = PokerTableController.NINE_SEAT_ORDER;
		}

		// For style 2 the table image is swapped for the "table_tour" region and centred at a
		// point given in tableImage's coordinates.
		if (info.info.style == 2) {
			TextureAtlas atlas = this.getAssetManager().getAtlas("poker_table.pack");
			this.screen.tableNormalImage.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(atlas.findRegion("table_tour")));
			this.screen.tableNormalImage.setOrigin(Align.center);
			Vector2 position = this.screen.tableImage.localToParentCoordinates(new Vector2(718f, 367f));
			this.screen.tableNormalImage.setPosition(position.x, position.y, Align.center);
		}

		this.screen.tableNormalImage.setVisible(true);
		// A dealer of -1 becomes 0 so that moveDealerButton gets a valid seat.
		if (info.info.dealer == -1) {
			info.info.dealer = 0;
		}

		// The button is placed with the current rotation. If rotateIfChanged below changes it,
		// refreshSeats moves the button again.
		this.moveDealerButton(info.info.dealer);
		// placeSeatPlayers must run before dealSeatedCardBacks, which dereferences the view of every
		// listed player.
		this.placeSeatPlayers(info);
		this.updateEmptySeats(info);
		this.dealSeatedCardBacks(info);
		this.updateBetCounters(info);
		this.rebuildPotChips(info);
		// Created only once and reused by later table infos; dealCommunityCards and resetTable
		// need it.
		if (this.screen.potLabel == null) {
			this.screen.potLabel = new BetCounter(0L);
			this.screen.potLabel.highlight();
			this.screen.potLabel.setPosition(959f, 732f, Align.center);
			this.screen.potLabel.setScale(1.5f);
			this.screen.groupPlayers.addActor(this.screen.potLabel);
		}

		// Uses the roundBet that rebuildPotChips just wrote, so label and central pile show the
		// same amount.
		this.screen.potLabel.setAmount(info.info.tableChip - info.info.roundBet);
		if (this.screen.handNameLabel == null) {
			this.screen.handNameLabel = new PotLabel("");
			this.screen.handNameLabel.setPosition(959f, 502f, Align.center);
			this.screen.groupPlayers.addActor(this.screen.handNameLabel);
			this.screen.handNameLabel.setVisible(false);
		}

		// Safe here because potLabel now exists. It still deals nothing when the amount above is
		// 0.
		this.dealCommunityCards();
		PlayerView player = this.screen.getMyPlayer();
		if (player != null) {
			this.screen.isSeated = true;
			// Chips count only with a positive tableId and a nonzero rank. A rank of 0 marks the
			// local player as out of the hand.
			this.screen.hasChips = player.getSeatPlayer().tableId > 0 && player.getSeatPlayer().rank != 0;
			this.screen.outOfHand = player.getSeatPlayer().rank == 0;
			// Run again now that isSeated is set, so empty seats reflect the local player's
			// presence.
			this.updateEmptySeats(info);
			this.rotateIfChanged(true);
		}

		// Guarantees the action bar exists before clearTurn is called on it below.
		this.ensureDealerButton();
		this.screen.keyNavigator.buildFocusChain();
		this.screen.actionBar.clearTurn();
	}

	/**
	 * Moves each view and stack over 0.7 to the slot that the updated rotation gives its seat.
	 */
	private void tweenSeatsToPositions() {
		for (int i = 0; i < this.screen.tableData.info.users.size(); ++i) {
			SeatPlayer seatPlayer = this.screen.tableData.info.users.get(i);
			int slot = this.getSlotIndex(seatPlayer.seat);
			PlayerView player = this.screen.players[seatPlayer.seat];
			if (player != null && player.player != null) {
				int index = slot * 2;
				float x = this.screen.seatPositions[index];
				float y = this.screen.seatPositions[index + 1];
				aurelienribon.tweenengine.Tween.to(player, 7, 0.7f).target(x, y).start(this.tweenManager);
			}

			ChipPile chips = this.screen.seatChips[seatPlayer.seat];
			if (chips != null) {
				int index = slot * 2;
				float x = this.screen.chipPositions[index];
				float y = this.screen.chipPositions[index + 1];
				aurelienribon.tweenengine.Tween.to(chips, 1, 0.7f).target(x, y).start(this.tweenManager);
			}
		}

	}

	/**
	 * Re-deals card backs (animated) for active players and replaces the counters, seat buttons
	 * and dealer button at their new slots.
	 */
	private void refreshSeats() {
		this.updateBetCounters(this.screen.tableData);
		this.dealSeatedCardBacks(this.screen.tableData);
		this.updateEmptySeats(this.screen.tableData);
		this.moveDealerButton(this.screen.tableData.info.dealer);
	}

	/**
	 * Clears backs, seat buttons and counters for every seat at its current slot mapping;
	 * refreshSeats fills them again afterwards.
	 */
	private void resetSeats() {
		for (int i = 0; i < this.screen.tableData.info.maxPlayer; ++i) {
			this.removeCardBacks(i, false);
			this.screen.seats[this.getSlotIndex(i)].setVisible(false);
			this.screen.dealerImage.setVisible(false);
			this.screen.betCounters[this.getSlotIndex(i)].setAmount(0L);
		}

	}

	/**
	 * Example: a local player at seat 3 gives rotation -3, so seat 3 maps to index 0 in
	 * getSlotIndex.
	 */
	private void recordRotation() {
		PlayerView player = this.screen.getMyPlayer();
		if (player == null) {
			this.rotation = 0;
		}
		else {
			this.rotation = 0 - player.player.seat;
		}

	}

	/**
	 * Hides both backs at the local player's slot and shows the face-up hole-card group in their
	 * place.
	 */
	final void hideMyCardBacks() {
		PlayerView player = this.screen.getMyPlayer();
		if (player == null) {
			return;
		}

		int slot = this.getSlotIndex(player.getSeatPlayer().seat);
		CardBackActor second = (CardBackActor) this.seatLayout[slot][4];
		if (second != null) {
			second.setVisible(false);
		}

		CardBackActor first = (CardBackActor) this.seatLayout[slot][3];
		if (first != null) {
			first.setVisible(false);
		}

		this.setHoleCardsVisible(true);
	}

	/**
	 * Shows the waiting state and hides every seat's action before the end-of-round handling built
	 * from the same push.
	 */
	public void onEndGame(final EndGamePush push) {
		this.screen.setWaiting(true);
		for (PlayerView player : this.screen.players) {
			if (player != null) {
				player.hideAction();
			}
		}

		this.onEndRound(EndRoundPush.fromEndGame(push), new DelayedEndGameListener(this, push));
	}

	/**
	 * Creates the action bar only once, adds it to the stage and starts it hidden.
	 */
	private void ensureDealerButton() {
		if (this.screen.actionBar == null) {
			ActionBar panel = new ActionBar(this.screen);
			this.screen.actionBar = panel;
			this.screen.getStage().addActor(panel);
			panel.hideBar(false);
		}

	}

	public void onEndRound(final EndRoundPush push, final Callback callback) {
		// The pot total is narrowed to int here, while the label gets the full long value.
		this.screen.tableData.info.tableChip = (int) push.tableChip;
		this.screen.potLabel.setAmount(push.tableChip);
		if (push.cards != null) {
			// The board is capped at five: three cards held plus three pushed gives six, and only
			// the first five are kept.
			this.screen.tableData.info.cards.addAll(Arrays.asList(push.cards));
			if (this.screen.tableData.info.cards.size() > 5) {
				this.screen.tableData.info.cards = new ArrayList(this.screen.tableData.info.cards.subList(0, 5));
			}

			this.dealCommunityCards();
		}

		// Each seated view's previous result is cleared before the pots are collected.
		for (PlayerView player : this.screen.players) {
			if (player != null && player.getSeatPlayer() != null) {
				player.clearResult();
			}
		}

		this.collectPots();
		// The callback runs 0.1 later through EndRoundCallbackListener, after the pots are collected
		// above.
		if (callback != null) {
			aurelienribon.tweenengine.Tween.call(new EndRoundCallbackListener(this, callback, push)).delay(0.1f).start(this.tweenManager);
		}

		// Reset after collection so the next betting round starts from zero.
		this.screen.tableData.currentBet = 0L;
		// A best-hand highlight is attempted only once the board has cards.
		if (this.screen.tableData.info.cards.size() > 0) {
			this.highlightBestHand();
		}

	}

	/**
	 * Gathers each non-empty seat stack into the central pile and then zeroes every counter.
	 */
	private void collectPots() {
		this.screen.potPile.setVisible(true);
		List stacks = new ArrayList();
		for (ChipPile chips : this.screen.seatChips) {
			if (chips != null && chips.getTotalAmount() > 0L) {
				stacks.add(chips);
			}
		}

		// Emptying seatChips makes addChipsToSeat start a fresh stack on each seat's next bet.
		Arrays.fill(this.screen.seatChips, null);
		if (stacks.size() > 0) {
			this.screen.potPile.collectAll(stacks, true);
			// The sound plays only when at least one stack was actually moved.
			GameConfig.playMoveChips();
		}

		for (BetCounter counter : this.screen.betCounters) {
			counter.setAmount(0L);
		}

	}

	/**
	 * Does nothing for a spectator. Otherwise holeCards must already hold two cards, which
	 * onStartGame fills.
	 */
	private void dealHoleCards(final float delay) {
		PlayerView player = this.screen.getMyPlayer();
		if (player == null) {
			return;
		}

		// Any earlier pair leaves the stage first, so only one pair is shown.
		this.hideHoleCards();
		CardWidget first = new CardWidget((Card) this.holeCards.get(0));
		CardWidget second = new CardWidget((Card) this.holeCards.get(1));
		this.screen.groupHoleCards.addActor(first);
		this.screen.groupHoleCards.addActor(second);
		first.setPosition(player.getX() + 55f, player.getY() + 20f);
		// The second card sits half a card width to the right of the first and 20 higher.
		second.setPosition(first.getX() + first.getWidth() * 0.5f, first.getY() + 20f);
		first.setScale(0f);
		second.setScale(0f);
		aurelienribon.tweenengine.Tween.to(first, 3, 0.3f).target(1.0f, 1.0f).delay(delay).start(this.tweenManager);
		aurelienribon.tweenengine.Tween.to(second, 3, 0.3f).target(1.0f, 1.0f).delay(delay).start(this.tweenManager);
		aurelienribon.tweenengine.Tween.to(second, 4, 0.3f).target(-15.0f).delay(delay).start(this.tweenManager);
		// Replacing screen.cards makes resetHighlights, highlightBestHand and dimHoleCards act on
		// the new pair.
		this.screen.cards = new CardWidget[]{ first, second };
	}

	/**
	 * The seat must have a view, since player is dereferenced at once. isMe only reaches
	 * SecondCardMoveListener.
	 */
	private void dealCardBacks(final int seat, final boolean animate, final float delay) {
		PlayerView player = this.screen.players[seat];
		boolean isMe = player.isActive() && player.player.uid == GameConfig.Config.userId;
		int slot = this.getSlotIndex(seat);
		CardBackActor first = (CardBackActor) this.seatLayout[slot][3];
		if (first != null) {
			// An existing actor is detached and reused, keeping one actor per slot column.
			if (first.hasParent()) {
				first.remove();
			}
		}
		else {
			first = new CardBackActor();
		}

		// Every back starts at 952, 778, the point that sweepCardBack sweeps toward.
		first.setPosition(952f, 778f);
		this.screen.groupActions.addActor(first);
		this.seatLayout[slot][3] = first;
		// When animating, the first back goes to CardMoveListener after delay, and the second goes
		// to SecondCardMoveListener 0.2 later. Otherwise both are laid at the slot's seatLayout
		// position, with the second turned 13 degrees further than the first.
		if (animate) {
			first.getColor().a = 0f;
			aurelienribon.tweenengine.Tween.call(new CardMoveListener(this, first, slot)).delay(delay).start(this.tweenManager);
		}
		else {
			Vector2 offset = new Vector2(first.getWidth() / 2.0f, first.getHeight() / 2.0f);
			// Same formula as moveCardBackTo: slot x, y plus half the size turned by the slot
			// angle, so both paths end in the same place.
			offset.rotate(((Float) this.seatLayout[slot][2]).floatValue());
			float x = (Float) this.seatLayout[slot][0];
			first.setPosition(offset.x + x, ((Float) this.seatLayout[slot][1]).floatValue() + offset.y);
			first.setRotation((Float) this.seatLayout[slot][2]);
		}

		CardBackActor second = (CardBackActor) this.seatLayout[slot][4];
		if (second != null) {
			second.remove();
		}
		else {
			second = new CardBackActor();
		}

		second.setPosition(952f, 778f);
		this.screen.groupActions.addActor(second);
		this.seatLayout[slot][4] = second;
		second.setPosition(952f, 778f);
		second.setRotation(0f);
		if (animate) {
			second.getColor().a = 0f;
			aurelienribon.tweenengine.Tween.call(new SecondCardMoveListener(this, second, slot, isMe)).delay(0.2f + delay).start(this.tweenManager);
		}
		else {
			Vector2 offset = new Vector2(first.getWidth() / 2.0f, first.getHeight() / 2.0f);
			offset.rotate(((Float) this.seatLayout[slot][2]).floatValue() + 13f);
			float x = (Float) this.seatLayout[slot][0];
			second.setPosition(offset.x + x, ((Float) this.seatLayout[slot][1]).floatValue() + offset.y);
			second.setRotation((Float) this.seatLayout[slot][2] + 13f);
		}
	}

	/**
	 * Takes the winner pair off the stage and empties the list, which makes highlightSelectedCards
	 * skip until new winner cards are set.
	 */
	private void clearWinnerCards() {
		if (this.screen.winnerCards != null && this.screen.winnerCards.size() > 0) {
			for (CardWidget card : (List<CardWidget>) this.screen.winnerCards) {
				card.remove();
			}

			this.screen.winnerCards.clear();
		}
	}

	/**
	 * screen.cards and boardCards are iterated without a null check on the arrays themselves, so
	 * both must exist.
	 */
	private void resetHighlights() {
		for (CardWidget card : this.screen.boardCards) {
			if (card != null) {
				card.hideHighlight();
				card.brighten();
			}
		}

		for (CardWidget card : this.screen.cards) {
			if (card != null) {
				card.hideHighlight();
				card.brighten();
			}
		}

	}

	public void highlightSelectedCards(final PlayerResult result) {
		// Indexes 0 and 1 are the winner's two cards from winnerCards, and 2 to 6 are the
		// community cards in boardCards. selected is matched against this order.
		if (this.screen.winnerCards != null && this.screen.winnerCards.size() == 2) {
			List cards = new ArrayList();
			cards.addAll(this.screen.winnerCards);
			cards.addAll(Arrays.asList(this.screen.boardCards));
			for (int i = 0; i < cards.size(); ++i) {
				CardWidget card = (CardWidget) cards.get(i);
				if (result.selected.indexOf(Integer.valueOf(i)) != -1) {
					card.showHighlight();
				}
				else {
					card.hideHighlight();
					card.dim();
				}
			}

		}

	}

	/**
	 * Pushes for seats without a seated player are ignored.
	 */
	public void onRequestCmd(final RequestCmdPush push) {
		PlayerView player = this.screen.players[push.seat];
		if (player == null || player.getSeatPlayer() == null) {
			return;
		}

		player.onRequestCmd(push, this.screen.tableData);
		// The action bar starts a turn only when the push is for the local user and that user is
		// the player at this seat.
		if (push.uid == GameConfig.Config.userId && player.getSeatPlayer().uid == push.uid) {
			this.screen.actionBar.startTurn();
			this.screen.actionBar.applyState(push);
		}
	}

	public void onRequestAnte(final RequestAntePush push) {
		// Type 1 resets every seated status to 0, so the chip deltas in onPlayerAction count from
		// zero again.
		if (push.type == 1) {
			for (PlayerView player : this.screen.players) {
				if (player != null && player.getSeatPlayer() != null) {
					player.getSeatPlayer().status = 0;
				}
			}
		}

		PlayerView player = this.screen.players[push.seat];
		if (player != null) {
			player.onRequestAnte(push);
			if (push.uid == GameConfig.Config.userId) {
				// The local player's blind is posted to the server automatically, with no prompt.
				GameConfig.ServerApi.postBlind(push.tableId, null);
			}
		}

		// An index of -1 leaves the dealer unchanged; any other value moves the button.
		if (push.index != -1) {
			this.screen.tableData.info.dealer = push.index;
			this.moveDealerButton(push.index);
		}

		// Listed seats are marked active, and seats without a view are skipped.
		if (push.players != null && push.players.length > 0) {
			for (int seat : push.players) {
				PlayerView active = this.screen.players[seat];
				if (active != null) {
					active.setActive(true);
				}
			}
		}
	}

	/**
	 * Hides all nine seat buttons, then shows buttons on empty seats only when the local user is
	 * not in users and isTableReady holds.
	 */
	public void updateEmptySeats(final BetInfo info) {
		int seat = 0;
		int seatCount = info.info.maxPlayer;
		// Fixed at 9, so screen.seats needs nine entries even on a five-seat table.
		for (int i = 0; i < 9; i++) {
			this.screen.seats[i].setVisible(false);
		}

		int seated = 0;
		int index = 0;
		while (index < info.info.users.size()) {
			if ((info.info.users.get(index)).uid == GameConfig.Config.userId) {
				seated = 1;
				break;
			}

			++index;
		}

		// Example: five seats, no rotation, players at seats 0 and 2; seats 1, 3 and 4 show
		// buttons at slots 2, 5 and 7.
		if (seated == 0 && this.isTableReady()) {
			while (seat < seatCount) {
				if (this.screen.players[seat] == null) {
					int slot = this.getSlotIndex(seat);
					this.screen.seats[slot].setVisible(true);
				}

				++seat;
			}
		}

	}

	/**
	 * Marks the local player out of the hand and records their coins before deciding.
	 */
	public void onRequestBuyin(final RequestBuyinPush push) {
		this.screen.outOfHand = true;
		GameConfig.Config.playerChips = push.coin;
		// Coins below the minimum show a dialog. Otherwise the buy-in is min(max, coin): with min
		// 100, max 1000 and 400 coins it is 400.
		if (push.min > push.coin) {
			UiHelper.showNotEnoughChipsDialog(this.screen.getStage());
		}
		else {
			GameConfig.ServerApi.buyIn(push.tableId, (int) Math.min(push.max, push.coin), null);
		}
	}

	/**
	 * True only for style 1, and only once tableData exists.
	 */
	public boolean isTableReady() {
		return this.screen.tableData != null && this.screen.tableData.info.style == 1;
	}

	/**
	 * Seats without a view get a new one. Existing views are rebound to the new seat player and
	 * moved to their slot.
	 */
	public void placeSeatPlayers(final BetInfo info) {
		for (int i = 0; i < info.info.users.size(); ++i) {
			SeatPlayer seatPlayer = info.info.users.get(i);
			int slot = this.getSlotIndex(seatPlayer.seat);
			PlayerView player = this.screen.players[seatPlayer.seat];
			if (player == null) {
				this.screen.seatPlayer(seatPlayer, slot).requestAvatar();
			}
			else {
				SeatPlayer previous = player.getSeatPlayer();
				player.player = seatPlayer;
				player.updateName();
				// The avatar is fetched again only when the seat had a previous player with a
				// different uid.
				if (previous != null && previous.uid != seatPlayer.uid) {
					player.requestAvatar();
				}

				this.screen.placePlayer(player, slot);
			}
		}

	}

	public void dealCommunityCards() {
		// This does nothing while the pot label shows 0. Widgets whose getParent() is null are added and
		// staggered 0.2 apart by the count of new ones. A single new card after three shown ones
		// therefore comes at 0.2.
		if (this.screen.potLabel.getAmount() != 0L) {
			BetInfo tableData = this.screen.tableData;
			if (tableData.info.cards.size() > 0) {
				int dealt = 0;
				for (int i = 0; i < tableData.info.cards.size(); i++) {
					Card card = tableData.info.cards.get(i);
					CardWidget widget = this.screen.boardCards[i];
					// Every board card is refreshed on each call; only widgets not yet on stage
					// are animated.
					widget.resetLayout();
					widget.brighten();
					widget.setCardObject(card);
					if (widget.getParent() == null) {
						this.screen.groupBoardCards.addActor(widget);
						widget.setPosition(this.screen.boardCardPositions[i * 2], this.screen.boardCardPositions[i * 2 + 1]);
						widget.setVisible(true);
						widget.resetLayout();
						widget.setScaleX(0f);
						widget.resetTexture();
						++dealt;
						aurelienribon.tweenengine.Tween.to(widget, 3, 0.2f).target(1.0f, 1.0f).delay(dealt * 0.2f).setCallback(new ReloadTextureListener(this, widget)).setCallbackTriggers(8).start(this.tweenManager);
						aurelienribon.tweenengine.Tween.call(new NewCardSoundListener(this)).delay(dealt * 0.2f).start(this.tweenManager);
					}
				}
			}
		}
	}

	/**
	 * Needs at least one board card on stage and both hole cards on stage. It then highlights the
	 * widgets whose card is in the evaluator's best hand.
	 */
	public void highlightBestHand() {
		int shown = 0;
		for (CardWidget card : this.screen.boardCards) {
			if (card != null && card.getParent() != null) {
				++shown;
			}
		}

		if (shown != 0) {
			int holeShown = 0;
			for (CardWidget card : this.screen.cards) {
				if (card != null && card.getParent() != null) {
					++holeShown;
				}
			}

			if (holeShown == 2) {
				// Capacity 7 covers two hole cards plus at most five board cards; on the flop the
				// evaluator gets five.
				List cards = new ArrayList(7);
				cards.add(this.screen.cards[0]);
				cards.add(this.screen.cards[1]);
				PokerHandEvaluator evaluator = new PokerHandEvaluator();
				evaluator.addCard(this.screen.cards[0].getCardInfo());
				evaluator.addCard(this.screen.cards[1].getCardInfo());
				for (CardWidget card : this.screen.boardCards) {
					if (card != null && card.getParent() != null) {
						evaluator.addCard(card.getCardInfo());
						cards.add(card);
					}
				}

				evaluator.evaluate();
				List best = evaluator.bestHand;
				for (CardWidget card : (List<CardWidget>) cards) {
					card.hideHighlight();
					for (Card bestCard : (List<Card>) best) {
						// Cards are matched with equals, so a widget lights up when any card of
						// the best hand matches it.
						if (card.getCardInfo().equals(bestCard)) {
							card.showHighlight();
						}
					}
				}
			}
		}

	}

	public void dealSeatedCardBacks(final BetInfo info) {
		// Every listed player must have a view at its seat, which placeSeatPlayers provides in
		// onTableInfo.
		for (int i = 0; i < info.info.users.size(); ++i) {
			SeatPlayer seatPlayer = info.info.users.get(i);
			// Only active players get backs, animated with no extra delay.
			if (this.screen.players[seatPlayer.seat].isActive()) {
				this.dealCardBacks(seatPlayer.seat, true, 0f);
			}
		}

	}

	public void leaveTable() {
		// The leave request needs tableData; reloadLobby runs either way.
		if (this.screen.tableData != null) {
			GameConfig.ServerApi.leaveTable(this.screen.tableData.info.tableId, null);
		}

		UiHelper.reloadLobby();
	}

	/**
	 * Calls removeCardBacks for every seat up to maxPlayer, so each seat's backs are cleared.
	 */
	private void resetTable() {
		// This needs potLabel, potPile and handNameLabel, which onTableInfo creates. The card backs
		// of every seat are cleared without the sweep.
		this.endingRound = false;
		for (PlayerView player : this.screen.players) {
			if (player != null && player.getSeatPlayer() != null) {
				player.reset();
			}
		}

		this.screen.potLabel.setAmount(0L);
		this.screen.potPile.setVisible(false);
		this.screen.handNameLabel.setVisible(false);
		this.screen.tableData.info.cards.clear();
		// Board widgets are removed without a null check, so every boardCards entry must exist.
		for (CardWidget card : this.screen.boardCards) {
			card.remove();
		}

		int seatCount = this.screen.tableData.info.maxPlayer;
		for (int i = 0; i < seatCount; ++i) {
			this.removeCardBacks(i, false);
		}

		this.resetChipStacks();
		// Clears all children of the bet-counter group, not only their amounts.
		this.screen.groupBetCounters.clearChildren();
		for (PlayerView player : this.screen.players) {
			if (player != null && player.getSeatPlayer() != null) {
				player.clearResult();
			}
		}

		this.hideHoleCards();
		this.clearWinnerCards();
	}

	/**
	 * Detaches the board card widgets and resets their layout, with null checks throughout.
	 */
	private void resetChipStacks() {
		if (this.screen.boardCards != null) {
			for (CardWidget card : this.screen.boardCards) {
				if (card != null) {
					card.resetLayout();
					card.remove();
				}
			}

		}
	}

	/**
	 * Dims both hole cards; it does nothing when none have been dealt.
	 */
	private void dimHoleCards() {
		if (this.screen.cards != null && this.screen.cards.length > 0) {
			for (CardWidget card : this.screen.cards) {
				if (card != null) {
					card.dim();
				}
			}

		}
	}

	/**
	 * Unlike dimHoleCards, this needs screen.cards to be non-null.
	 */
	private void hideHoleCards() {
		if (this.screen.cards.length > 0) {
			for (CardWidget card : this.screen.cards) {
				if (card != null) {
					card.remove();
				}
			}

		}
	}

	/**
	 * Reverses getSlotIndex for a one-based slot number. It finds that number in slotOrder, falls
	 * back to the number itself when it is absent, then removes the rotation.
	 */
	public int getDisplayIndex(int slotNumber) {
		int index = 0;
		while (true) {
			if (index >= this.slotOrder.length) {
				index = slotNumber;
				break;
			}
			if (this.slotOrder[index] == slotNumber) {
				break;
			}
			index++;
		}

		if (this.rotation != 0) {
			int seatCount = this.screen.tableData.info.maxPlayer;
			// Example on nine seats with rotation -3: slot number 3 gives index 2, then (2 + 3 +
			// 9) % 9 = 5, the seat that getSlotIndex maps to slot 2.
			index = (index - this.rotation + seatCount) % seatCount;
		}

		return index;
	}

	public void onLeaveSeat(final LeaveSeatPush push) {
		BetInfo tableData = this.screen.tableData;
		// Only the first user with the pushed uid is removed.
		for (int i = 0; i < tableData.info.users.size(); i++) {
			SeatPlayer seatPlayer = tableData.info.users.get(i);
			if (seatPlayer.uid == push.uid) {
				tableData.info.users.remove(seatPlayer);
				break;
			}
		}

		PlayerView player = this.screen.players[push.seat];
		if (player != null) {
			this.screen.removePlayer(player);
		}

		// The slot comes from the current rotation, before any relayout.
		int slot = this.getSlotIndex(push.seat);
		TableSeat indicator = this.screen.seats[slot];
		// The seat button comes back when the local user leaves, or when a spectator watches
		// anyone leave.
		if (push.uid == GameConfig.Config.userId) {
			this.screen.isSeated = false;
			this.screen.actionBar.clearTurn();
			// cancelTurn is called only while the bar is not disabled.
			if (!this.screen.actionBar.isDisabled()) {
				this.screen.actionBar.cancelTurn();
			}

			indicator.setVisible(true);
			this.screen.groupHoleCards.clearChildren();
		}
		else if (this.screen.getMyPlayer() == null) {
			indicator.setVisible(true);
		}

		// Backs are swept after the view is gone, since removeCardBacks needs only the slot.
		this.removeCardBacks(push.seat, true);
		this.updateEmptySeats(this.screen.tableData);
		this.screen.keyNavigator.buildFocusChain();
	}

	/**
	 * Outside style 2 the blinds only ever rise here; a lower pushed blind is ignored.
	 */
	public void onStartGame(final StartGamePush push) {
		if (push.smallBlind > this.screen.tableData.info.smallBlind) {
			this.screen.tableData.info.smallBlind = push.smallBlind;
		}

		if (push.bigBlind > this.screen.tableData.info.bigBlind) {
			this.screen.tableData.info.bigBlind = push.bigBlind;
		}

		this.screen.tableData.info.cards.clear();
		// The bet to match starts at the big blind, and the pot total restarts at 0.
		this.screen.tableData.currentBet = push.bigBlind;
		this.screen.tableData.info.tableChip = 0;
		this.screen.setWaiting(true);
		this.resetChipStacks();
		// Style 2 records the first hand's small blind, replaces the central pile and posts both
		// blinds locally.
		if (this.screen.tableData.info.style == 2) {
			if (this.screen.handsPlayed == 0) {
				this.screen.tableData.initialSmallBlind = push.smallBlind;
			}

			this.screen.tableData.info.smallBlind = push.smallBlind;
			this.screen.tableData.info.bigBlind = push.bigBlind;
			if (this.screen.potPile != null) {
				this.screen.potPile.remove();
			}

			this.screen.potPile = new ChipPile(push.bigBlind);
			this.screen.potPile.showAmount(0L, false, false);
			this.screen.potPile.setPosition(959f, 745f);
			this.screen.groupChips.addActor(this.screen.potPile);
			PlayerView smallBlindPlayer = this.screen.players[push.smallestChip];
			// One AntePush object is reused for both blinds and filled with type 1 and then type
			// 2.
			AntePush ante = new AntePush(null);
			if (smallBlindPlayer != null && smallBlindPlayer.player != null) {
				ante.chip = push.smallBlind;
				ante.uid = smallBlindPlayer.getSeatPlayer().uid;
				ante.type = 1;
				ante.seat = push.smallestChip;
				smallBlindPlayer.onAnte(ante);
				this.addChipsToSeat(ante.seat, (int) ante.chip);
			}

			PlayerView bigBlindPlayer = this.screen.players[push.biggestChip];
			if (bigBlindPlayer != null && bigBlindPlayer.player != null) {
				ante.chip = push.bigBlind;
				ante.uid = bigBlindPlayer.getSeatPlayer().uid;
				ante.type = 2;
				ante.seat = push.biggestChip;
				bigBlindPlayer.onAnte(ante);
				this.addChipsToSeat(ante.seat, (int) ante.chip);
			}

		}

		aurelienribon.tweenengine.Tween.call(new StopWaitingListener(this)).delay(0.6f).start(this.tweenManager);
		List seatPlayers = this.screen.tableData.info.users;
		PlayerView myPlayer = this.screen.getMyPlayer();
		if (myPlayer != null) {
			long userId = myPlayer.getSeatPlayer().uid;
		}

		int seatCount = this.screen.tableData.info.maxPlayer;
		// All card backs are cleared before dealing, so dealCardBacks starts from empty slots.
		for (int i = 0; i < seatCount; ++i) {
			this.removeCardBacks(i, false);
		}

		// All seated views are deactivated and only dealt seats become active again below. Blind
		// seats get their status set so later deltas count from the blind.
		for (PlayerView player : this.screen.players) {
			if (player != null && player.getSeatPlayer() != null) {
				player.setActive(false);
				if (push.smallestChip == player.getSeatPlayer().seat) {
					player.getSeatPlayer().status = push.smallBlind;
				}
				else if (push.biggestChip == player.getSeatPlayer().seat) {
					player.getSeatPlayer().status = push.bigBlind;
				}
			}
		}

		// Deal card backs clockwise starting at the dealer.
		float delay = 0f;
		float holeCardDelay = 0f;
		// Example: dealer 7 on nine seats visits 7, 8, 0, ... 6. push.players must be sorted
		// ascending for binarySearch.
		for (int seat = push.dealer; seat < push.dealer + seatCount; ++seat) {
			int index = seat % seatCount;
			if (Arrays.binarySearch(push.players, index) >= 0) {
				SeatPlayer seatPlayer = this.findSeatPlayer(index, seatPlayers);
				if (seatPlayer != null) {
					PlayerView player = this.screen.players[seatPlayer.seat];
					if (player != null && player.getSeatPlayer() != null && player.getSeatPlayer().uid == seatPlayer.uid) {
						player.setActive(true);
					}

					if (seatPlayer.uid == GameConfig.Config.userId) {
						this.screen.outOfHand = false;
						// Hole cards come 0.5 after the local player's own backs: as the second
						// seat dealt, that is 0.7.
						holeCardDelay = 0.5f + delay;
					}

					// Each dealt seat is 0.2 later than the one before, so the third dealt seat
					// starts at 0.4.
					this.dealCardBacks(index, true, delay);
					delay += 0.2f;
				}
			}
		}

		this.screen.tableData.info.dealer = push.dealer;
		this.moveDealerButton(push.dealer);
		if (myPlayer != null && !push.card1.isEmpty()) {
			this.holeCards.clear();
			this.holeCards.add(push.card1);
			this.holeCards.add(push.card2);
			this.dealHoleCards(holeCardDelay);
		}

		if (myPlayer != null && !myPlayer.isActive()) {
		}

		// Incremented last, so the style-2 first-hand check above still sees 0.
		++this.screen.handsPlayed;
	}

	/**
	 * Rank 1 shows a prize message. Every other rank gets a Return/Watch dialog, and ranks above 5
	 * show an empty message.
	 */
	public void onTournamentResult(final TournamentResultPush push) {
		if (push.rank == 1) {
			UiHelper.showMessageWithCallback(this.screen.getStage(), "Congratulations you !",
					"1st place \n You finish first place and win $" + GameUtils.formatCount(push.prize) + " ",
					new ReleaseListener(this));
		} else {
			String message = "";
			switch (push.rank) {
			case 2:
				message = "2nd place\nYou can try play the tournament again\n or return to the home screen";
				break;
			case 3:
				message = "3rd place\nYou can try play the tournament again\n or return to the home screen";
				break;
			case 4:
				message = "4th place\nYou can try play the tournament again\n or return to the home screen";
				break;
			case 5:
				message = "5th place\nYou can try play the tournament again\n or return to the home screen";
				break;
			default:
				break;
			}

			ConfirmDialog dialog = ConfirmDialog.showDialog(this.screen.getStage(), "I wish you luck next time", message,
					new ReturnToLobbyListener(this), new NoopListener(this));
			dialog.setConfirmText("Return");
			dialog.setCancelText("Watch");
		}
	}

	/**
	 * A local buy-in sets hasChips but keeps outOfHand until onStartGame deals the player in.
	 */
	public void onBuyInPush(final BuyInPush push) {
		PlayerView playerView = this.screen.players[push.seat];
		if (playerView != null) {
			playerView.onBuyIn(push);
			if (push.uid == GameConfig.Config.userId) {
				GameConfig.Config.playerChips = push.coin;
				this.screen.outOfHand = true;
				this.screen.hasChips = true;
			}
		}
	}

	/**
	 * Sends a stand-up request only while the local player has a view.
	 */
	public void exitIfSeated() {
		if (this.screen.getMyPlayer() != null) {
			GameConfig.ServerApi.standUp(this.screen.tableData.info.tableId, null);
		}

	}
}
