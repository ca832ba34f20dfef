// Card texts. The engine writes cards with the extended ranks the app draws through its card map:
// in its own suit a card keeps its order with room for the trump extras (text rank ordinal):
//   0 low joker (the single L joker) | 1 two | 2 off-three | 3 three | 4 four | 5 off-five |
//   6 five | 7 six | 8 seven | 9 eight | 10 nine | 11 ten | 12 black joker | 13 red joker |
//   14 off-jack | 15 jack | 16 queen | 17 king | 18 off-ace | 19 ace
// Jokers and the off cards are written in the trump suit once trump is named (before that the
// jokers are 2J black and 3J red); so sorting by text ranks sorts by trump strength.
#include "game.h"
#include <algorithm>
#include <cstring>

static const char* RK = "23456789TJQKAdefghij";
static const char* SU = "CDHSJ";
static const int NAT[13] = {1, 3, 4, 6, 7, 8, 9, 10, 11, 15, 16, 17, 19};

Trump trumpFor(const Rules& r, int suit) {
  Trump t;
  t.suit = suit;
  t.offJ = r.is(F_OFF_JACK, "t"); t.offA = r.is(F_OFF_ACE, "t");
  t.off3 = r.is(F_OFF_THREE, "t"); t.off5 = r.is(F_OFF_FIVE, "t");
  t.jokersEqual = r.b(F_JOKERS_EQUAL); t.lowJoker = r.is(F_JOKERS, "L");
  return t;
}

static bool isOff(int c, const Trump& t) {
  if (t.suit < 0 || c >= 52 || suitOf(c) != (t.suit ^ 3)) return false;
  int k = rankOf(c);
  return (k == 9 && t.offJ) || (k == 12 && t.offA) || (k == 1 && t.off3) || (k == 3 && t.off5);
}
bool isTrump(int c, const Trump& t) {
  return t.suit >= 0 && (c >= 52 || suitOf(c) == t.suit || isOff(c, t));
}
int effSuit(int c, const Trump& t) { return isTrump(c, t) ? t.suit : suitOf(c); }

int ord(int c, const Trump& t) {
  if (c >= 52) {
    if (t.suit < 0) return c == BJ ? 0 : 1;
    return c == RJ ? 13 : t.lowJoker ? 0 : 12;
  }
  if (isOff(c, t)) { int k = rankOf(c); return k == 9 ? 14 : k == 12 ? 18 : k == 1 ? 2 : 5; }
  return NAT[rankOf(c)];
}
int power(int c, const Trump& t) {
  int o = ord(c, t);
  return (t.jokersEqual && c >= 52 && o >= 12) ? 12 : o;
}

std::string cardText(int c, const Trump& t) {
  std::string s(1, RK[ord(c, t)]);
  s += (c >= 52 && t.suit < 0) ? 'J' : SU[isTrump(c, t) ? t.suit : suitOf(c)];
  return s;
}
std::string naturalText(int c) {
  if (c >= 52) return c == BJ ? "2J" : "3J";
  return std::string(1, RK[rankOf(c)]) + SU[suitOf(c)];
}

int parseCard(const std::string& s) {
  if (s.size() != 2) return -1;
  const char* r = strchr(RK, s[0]);
  const char* u = strchr(SU, s[1]);
  if (!r || !u || !s[0] || !s[1]) return -1;
  int o = (int)(r - RK), su = (int)(u - SU);
  if (su == 4) return o == 0 ? BJ : o == 1 ? RJ : -1;
  if (o == 0 || o == 12) return BJ;
  if (o == 13) return RJ;
  static const int OFF[20] = {-1, -1, 1, -1, -1, 3, -1, -1, -1, -1, -1, -1, -1, -1, 9, -1, -1, -1, 12, -1};
  if (OFF[o] >= 0) return (su ^ 3) * 13 + OFF[o];
  for (int k = 0; k < 13; k++) if (NAT[k] == o) return su * 13 + k;
  return -1;
}

std::string cardsText(const Cards& v, const Trump& t) {
  std::vector<std::string> w;
  for (int c : v) w.push_back(cardText(c, t));
  std::sort(w.begin(), w.end(), [](const std::string& a, const std::string& b) {
    int sa = (int)(strchr(SU, a[1]) - SU), sb = (int)(strchr(SU, b[1]) - SU);
    if (sa != sb) return sa < sb;
    return strchr(RK, a[0]) < strchr(RK, b[0]);
  });
  std::string s;
  for (auto& x : w) s += x;
  return s;
}

bool parseCards(const std::string& s, Cards& out) {
  std::string t;
  for (char c : s) if (c != '[' && c != ']' && c != ',' && c != ' ') t += c;
  if (t.size() % 2) return false;
  out.clear();
  for (size_t i = 0; i < t.size(); i += 2) {
    int c = parseCard(t.substr(i, 2));
    if (c < 0 || std::find(out.begin(), out.end(), c) != out.end()) return false;
    out.push_back(c);
  }
  return true;
}

int gameValue(int c) {
  static const int V[13] = {0, 0, 0, 0, 0, 0, 0, 0, 10, 1, 2, 3, 4};
  return c >= 52 ? 0 : V[rankOf(c)];
}
