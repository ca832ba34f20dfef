// Rule set (option code) of the Pitch engine.
#pragma once
#include <cstdlib>
#include <string>
#include <vector>

// Indexes of the 52 ':' fields of the current (version 2) option code.
// What each field means in play is written once, in rules.cpp.
enum Field {
  F_CONST = 0, F_VARIANT, F_VERSION, F_CPU_CLAIM, F_OVER_BY, F_WIN_POINTS, F_MAX_BID,
  F_WIN_HANDS, F_LABEL, F_PLAYERS, F_LOSE_BELOW, F_FINISH, F_CPU_CLAIM_FIRST, F_CPU_ACCEPT,
  F_SET_LIMIT, F_JUNK, F_BID_ONLY, F_GAME_POINT, F_LAST_TRICK, F_LOW_OWNER, F_HAND_SIZE,
  F_PARTNERS, F_STEAL, F_BIDDING, F_STICK, F_NEED_SUIT, F_JOKERS_EQUAL, F_FOLLOW, F_MIN_BID,
  F_LEAD, F_DISCARD, F_REFILL, F_DISCARD_POINTS, F_JOKERS, F_OFF_JACK, F_OFF_ACE, F_OFF_THREE,
  F_OFF_FIVE, F_KITTY, F_THREE, F_FIVE, F_NINE, F_SHOOT, F_REMOVE, F_MISDEAL, F_WIN_BY_TWO,
  F_LEADER, F_NINE_BID, F_MAX_DISCARDS, F_ALL_TRICKS_MINUS, F_SET_PENALTY, F_WIN_RULE,
  F_COUNT
};

struct Rules {
  std::vector<std::string> f;
  bool b(int i) const { return f[i] == "t"; }
  int n(int i) const { return atoi(f[i].c_str()); }
  bool is(int i, const char* v) const { return f[i] == v; }
};

bool parseRules(const std::string& code, Rules& r);   // any version; false if not valid
std::string writeRules(const Rules& r);
bool presetRules(const std::string& variant, Rules& r);
void fixRules(Rules& r);                              // corrects impossible combinations
bool sameGameRules(const Rules& a, const Rules& b);
std::string encodeShare(const Rules& r);
bool decodeShare(const std::string& s, Rules& r);

// Points in play
int pointsInPlay(const Rules& r);
int maxBid(const Rules& r);
int lowestBid(const Rules& r);
int jokerCount(const Rules& r);
int removedUpTo(const Rules& r);   // ranks 2..n (index 0..n-2) removed, 0 = none
