// Cards, one game of Pitch, and the computer player.
#pragma once
#include "rules.h"
#include <cstdint>
#include <string>
#include <vector>

// A card is 0..51 (suit * 13 + rank; suits C D H S, ranks 2..A as 0..12), 52 black joker,
// 53 red joker.
typedef std::vector<int> Cards;
enum { BJ = 52, RJ = 53, NCARDS = 54 };
inline int suitOf(int c) { return c >= 52 ? 4 : c / 13; }
inline int rankOf(int c) { return c >= 52 ? -1 : c % 13; }

// What makes a card trump in this hand.
struct Trump {
  int suit = -1;
  bool offJ = false, offA = false, off3 = false, off5 = false, jokersEqual = false, lowJoker = false;
};
Trump trumpFor(const Rules& r, int suit);
bool isTrump(int c, const Trump& t);
int effSuit(int c, const Trump& t);   // trump cards count as the trump suit
int ord(int c, const Trump& t);       // rank ordinal of the card text (see game.cpp)
int power(int c, const Trump& t);     // strength within its effective suit
std::string cardText(int c, const Trump& t);
std::string naturalText(int c);       // plain ranks 2..A, jokers 2J / 3J (gdc| reply)
int parseCard(const std::string& s);  // card text -> card, -1 if bad
std::string cardsText(const Cards& v, const Trump& t);
bool parseCards(const std::string& s, Cards& out);
int gameValue(int c);                 // card points for "game"

struct Trick { int leader = 0, need = 4, winner = -1; Cards cards, by; };

struct Game {
  Rules R;
  uint64_t seed = 0;
  std::string allowed;
  int handNo = 0, dealNo = 0, handsPlayed = 0, dealer = 0;
  std::vector<int> totals;
  int sets[4] = {0, 0, 0, 0};
  std::vector<std::string> summaries;
  bool over = false;
  int winnerSide = -1;
  std::string action;
  int toAct = -1;
  Cards hands[4], dealt[4], kitty, stock, dealtRest, startHands[4], startStock;
  Cards preDiscard[4], discards[4], preRefill[4], refillStock, fromStock[4];
  bool discardDone[4] = {false, false, false, false};
  bool didDiscard = false, didRefill = false, kittyTaken = false;
  std::vector<std::string> calls;
  int bids[4] = {-1, -1, -1, -1};
  int high = 0, maker = -1, bidder = -1, stockTaker = -1;
  Trump T;
  std::string special;  // "PO" passed out, "MD" misdeal
  std::vector<Trick> tricks;
  Cards captured[4];
  int tricksWon[4] = {0, 0, 0, 0};
  int holder[NCARDS];
  int claimer = -1, claimAnswers = 0, claimedBy = -1, noClaimSeat = -1, noClaimTrick = -1;
  std::vector<int> handPts;
  std::string summary, flagsText, highLow;
  int handStartMove = 0, playStartMove = -1;
  bool newHand = false, newPlay = false, sim = false;  // sim: a computer player's play-out

  void setup(const Rules& r, uint64_t seed, int dealer, const std::string& allowed);
  int sides() const { return R.b(F_PARTNERS) ? 2 : 4; }
  int side(int s) const { return R.b(F_PARTNERS) ? s % 2 : s; }
  std::vector<std::string> legalBids(int seat) const;
  std::vector<int> legalSuits() const;
  bool discardOk(int seat, const Cards& d) const;
  Cards legalPlays(int seat) const;
  bool apply(const std::string& move);  // false = illegal, nothing changed
  void play(int seat, int card);
  void nextTrick();
  int trickWinner(const Trick& t) const;
  bool handOver() const;
  bool inPlay() const { return action == "playPlayTrick"; }
  bool mayClaim(int s) const {
    return inPlay() && s == toAct && !(s == noClaimSeat && (int)tricks.size() == noClaimTrick);
  }
  int remainingTricks() const;
  void score(std::vector<int>& pts, std::vector<std::string>* flags) const;
  std::string contractText() const;
  std::string playerState(int seat, long serial, int moves) const;
  std::string sessionState() const;

  // internal steps
  void deal();
  bool step(const std::string& move);
  void afterAuction();
  void afterTrump();
  void startDiscard();
  bool nextDiscarder();
  void refill();
  void startPlay();
  void endHand();
  void nextHand();
  void finishClaim();
  void autoFinish();
  int nextWithCards(int s) const;
  std::string handSummary() const;
  std::string trickText(const Trick& t, bool last) const;
};

// Computer player: answers an AI query (prefix without '|', payload) for the rules given.
std::string aiAnswer(const Rules& r, const std::string& strategy, const std::string& prefix,
                     const std::string& payload);
uint64_t mix64(uint64_t x);
