// Option code: parse, write, presets, checks, share text.
#include "rules.h"
#include <sstream>
#include <cstring>
#include <cstdio>

/* What the option code fields mean (index in the version-2 code; tokens as BidOptions reads them).
   Booleans are "t"/"f". The pref key a field is stored under (app.bidding.GameSettings) names it.
 0 "12" constant.  1 variation code.  2 format version "2" (a version-1 code has no such field and
   no field 14; it is one field shorter).
 3 computer players may claim the rest of the tricks (computerCanClaim).
 4 game ends by np = a score (field 5), nh = a number of hands (field 7).
 5 score that wins the game.  6 highest bid; 0 = the points in play (see maxBid()).
 7 number of hands when field 4 is nh.  8 computer levels "level-aggressiveness,..." (no rule).
 9 "4" players.  10 a side whose score falls to -N or below loses the game (0 = never).
11 pe = always play every card; fe = a hand may be finished early (pm:p:fe) once nothing
   left in the hands can score.
12 computer claims already on the first trick.  13 computer always accepts claims.
14 set limit: n, or a side that has been set this many times loses the game.
15 junk point: 1 point to the side that took the most tricks (none on a tie).
16 ep = the makers score every point they take, bo = only their bid when they make it.
17 game point: g = 1 point for most card points (10=10 A=4 K=3 Q=2 J=1) in the tricks, none
   on a tie; gtb = same but a tie goes to the makers; t = the ten of trump is the point
   instead (TEN_OF_TRUMP); n = no game point.
18 1 = 1 point for taking the last trick.
19 low point goes to oo = the side that played the low trump, pc = the side that captured it.
20 cards dealt to each player (6..13).
21 partnership: N-S against E-W (else every seat plays for itself).
22 dealer may steal: n = no; ab = the dealer may take the contract by equalling the high bid;
   mbo = only when the high bid is the highest bid.
23 auction (else the player left of the dealer names trump, no contract, no set).
24 stick the dealer: if all others pass, the dealer must bid.
25 the maker may only name a suit he holds.
26 the two jokers rank equal (the first played wins).
27 follow: slt = follow suit or trump, void: any card; slttv = follow suit or trump, void: trump
   if able; sluv = follow suit, void: any; maft = always play trump if able;
   slteac = follow suit, else trump, else any.  A trump lead is always followed by trump.
28 lowest bid 1..10.
29 lead: ftt = the first lead of a hand is trump (if the leader has one); asa = anything;
   cltb = no trump lead until trump has been played (unless only trump is held);
   malt = trump whenever the leader holds one.
30 discard after trump is named: n = none; ant = every player discards all non-trump;
   cnto = any number of non-trump; ca = any cards; cantds = non-trump down to six.
   Hands over 6 cards must come down to 6; then each hand is refilled to 6 from the stock.
31 refill: adrs = each refilled to 6; drs / mrs = the others are refilled to 6, then the
   dealer / maker takes the whole rest of the stock and discards down to 6.
32 a = trump point cards may be discarded when forced below 6, n = not while other trump is held.
33 jokers in the deck: 0, 1 (ranks between the ten and the jack of trump), 2 (black below
   red, between ten and jack), L = one joker that is the lowest trump. Each is worth 1.
34..37 trump: the jack (1 point), ace, three, five of the other suit of the same colour.
   Off-ace 1 point, off-three 3 (1 without field 39), off-five 5 (1 without field 40).
38 kitty: 0 = none; else 4 cards are set aside and the maker takes them (then discards 4)
   when the contract is in the range (34 = 3..4, 47 = 4..7, ..., t = 10 or more).
39..41 the three, five, nine of trump are worth 3, 5, 9 points.
42 shoot the moon = bidding the highest bid: d = not special; stwd / stwnd = making it wins the
   game (stwnd: the shooter does not discard); epat = the highest bid is one over the points in
   play and needs all points and all tricks (SHOOT_THE_MOON_EXTRA_POINT_ALL_TRICKS).
43 remove the ranks 2 up to N from the deck (0 = full deck).
44 misdeal: a hand holding only cards ranked within the range (2T = 2..10, 29, 39, 49) may
   bid MD before bidding, and the hand is dealt again by the same dealer.
45 the winner must lead every other side by 2 or more.
46 the first leader: d = the maker, lod = the player left of the maker.
47 a player holding the nine of a suit with two or more other cards of it must bid 9 or more.
48 most cards a player may discard: nl or 3..7.
49 when the makers take every trick, the opponents lose 1 point.
50 set: mb = the makers lose their bid, mttb = twice their bid.
51 when a side reaches the score: hsw = highest wins (a tie plays on); mbtw = only the makers
   can go out; mbostw = the makers, or the side that set them; bobtw = if several reach it the
   makers win; tbtw = highest wins, a tie goes to the makers; spio = points are counted in
   order (high, low, jack, ..., game) and the first side to reach the score wins. */

static const char* TOK[F_COUNT] = {
  "=12", "i ia p pa pa2 p5 p6 p7 p9 p10 p11 p13 c1 c2 c3 pd pi sm nf nfnc", "=2", "?",
  "nh np", "#", "#", "#", "*", "=4", "#", "pe fe", "?", "?", "n 2 3 4 5", "?", "ep bo",
  "n g t gtb", "0 1", "oo pc", "6 7 8 9 10 11 12 13", "?", "n ab mbo", "?", "?", "?", "?",
  "slt slttv sluv maft slteac", "1 2 3 4 5 6 7 8 9 10", "ftt asa cltb malt",
  "n ant cnto ca cantds", "drs mrs adrs", "a n", "0 1 2 L", "t n", "t n", "t n", "t n",
  "0 t 34 35 36 37 38 47 28", "?", "?", "?", "d stwd stwnd epat", "0 2 3 4 5 6",
  "d 2T 29 39 49", "?", "d lod", "n swntpmbn", "nl 3 4 5 6 7", "?", "mb mttb",
  "hsw mbtw mbostw bobtw tbtw spio"};

static std::vector<std::string> split(const std::string& s, char c) {
  std::vector<std::string> v; std::string cur;
  for (char ch : s) { if (ch == c) { v.push_back(cur); cur.clear(); } else cur += ch; }
  v.push_back(cur); return v;
}
static int tokIndex(int field, const std::string& t) {
  std::vector<std::string> v = split(TOK[field], ' ');
  for (size_t i = 0; i < v.size(); i++) if (v[i] == t) return (int)i;
  return -1;
}
static bool isInt(const std::string& s) {
  if (s.empty()) return false;
  size_t i = (s[0] == '-' || s[0] == '+') ? 1 : 0;
  if (i == s.size() || s.size() > 11) return false;
  for (; i < s.size(); i++) if (!isdigit((unsigned char)s[i])) return false;
  long long v = atoll(s.c_str());
  return v >= -2147483648LL && v <= 2147483647LL;
}

bool parseRules(const std::string& code, Rules& r) {
  std::vector<std::string> v = split(code, ':');
  if (v.size() < 3 || !isInt(v[0]) || v[2].empty()) return false;
  if (!isdigit((unsigned char)v[2][0])) {  // version 1: no version field, no field 14
    if (v.size() < 51) return false;
    std::vector<std::string> w(v.begin(), v.begin() + 2);
    w.push_back("2");
    w.insert(w.end(), v.begin() + 2, v.begin() + 13);
    w.push_back("n");
    w.insert(w.end(), v.begin() + 14, v.begin() + 51);
    v = w;
  }
  if (v.size() < F_COUNT) return false;
  v.resize(F_COUNT);
  for (int i = 0; i < F_COUNT; i++) {
    const char* t = TOK[i];
    if (t[0] == '=') v[i] = t + 1;
    else if (t[0] == '?') v[i] = v[i] == "t" ? "t" : "f";
    else if (t[0] == '#') {
      if (!isInt(v[i])) return false;
      int n = atoi(v[i].c_str());
      v[i] = std::to_string(n < -100000 ? -100000 : n);
    } else if (t[0] != '*' && tokIndex(i, v[i]) < 0) return false;
  }
  r.f = v;
  return true;
}

std::string writeRules(const Rules& r) {
  std::string s;
  for (int i = 0; i < F_COUNT; i++) { if (i) s += ':'; s += r.f[i]; }
  return s;
}

// Presets: the partnership auction game, changed per variation.
static const char* BASE =
  "12:pa:2:t:np:11:0:10:3-0.50,3-0.50,3-0.50,3-0.50:4:0:pe:f:f:n:f:ep:g:0:oo:6:t:n:t:f:f:f:"
  "slt:2:ftt:n:drs:a:0:n:n:n:n:0:f:f:f:d:0:d:f:d:n:nl:f:mb:bobtw";
static const char* TEN_POINT = "33=2 34=t 39=t 20=9 30=ant 5=52 28=3 42=stwd";
static const char* PEDRO = "20=9 30=ant 31=drs 37=t 40=t 17=t 28=6 19=pc 27=sluv 29=asa 32=n";
static const char* NINE_FIVE = "20=9 30=ant 31=drs 40=t 41=t 28=6 5=62 19=pc 27=sluv 29=asa 47=swntpmbn";

static void apply(Rules& r, const std::string& ov) {
  std::istringstream in(ov); std::string kv;
  while (in >> kv) { size_t e = kv.find('='); r.f[atoi(kv.substr(0, e).c_str())] = kv.substr(e + 1); }
}

bool presetRules(const std::string& var, Rules& r) {
  if (tokIndex(F_VARIANT, var) < 0) return false;
  parseRules(BASE, r);
  std::string ov;
  if (var == "i") ov = "21=f 23=f 5=7 51=spio";
  else if (var == "ia") ov = "21=f 5=7";
  else if (var == "p") ov = "23=f 51=spio";
  else if (var == "pa" || var == "c1") ov = "";
  else if (var == "pa2") ov = "24=t 22=ab";
  else if (var == "p5") ov = "33=1 5=21";
  else if (var == "p6") ov = "33=1 34=t 5=21";
  else if (var == "p7") ov = "33=2 34=t 5=21";
  else if (var == "p9") ov = std::string(TEN_POINT) + " 33=1";
  else if (var == "p10" || var == "c2") ov = TEN_POINT;
  else if (var == "p11") ov = std::string(TEN_POINT) + " 18=1";
  else if (var == "p13") ov = std::string(TEN_POINT) + " 36=t";
  else if (var == "pd" || var == "c3") ov = std::string(PEDRO) + " 5=52";
  else if (var == "pi") ov = std::string(PEDRO) + " 5=62 24=t";
  else if (var == "sm") ov = "33=2 34=t 39=t 19=pc 5=52 42=stwd";
  else if (var == "nf") ov = NINE_FIVE;
  else if (var == "nfnc") ov = std::string(NINE_FIVE) + " 37=t 17=t";
  apply(r, ov);
  r.f[F_VARIANT] = var;
  return true;
}

int jokerCount(const Rules& r) { return r.is(F_JOKERS, "2") ? 2 : r.is(F_JOKERS, "0") ? 0 : 1; }
int removedUpTo(const Rules& r) { return r.n(F_REMOVE); }
int lowestBid(const Rules& r) { return r.n(F_MIN_BID); }

int pointsInPlay(const Rules& r) {
  int p = 3 + jokerCount(r) + (r.b(F_THREE) ? 3 : 0) + (r.b(F_FIVE) ? 5 : 0) + (r.b(F_NINE) ? 9 : 0);
  if (!r.is(F_GAME_POINT, "n")) p++;
  if (r.is(F_OFF_JACK, "t")) p++;
  if (r.is(F_OFF_ACE, "t")) p++;
  if (r.is(F_OFF_THREE, "t")) p += r.b(F_THREE) ? 3 : 1;
  if (r.is(F_OFF_FIVE, "t")) p += r.b(F_FIVE) ? 5 : 1;
  if (r.is(F_LAST_TRICK, "1")) p++;
  if (r.b(F_JUNK)) p++;
  return p;
}

int maxBid(const Rules& r) {
  if (r.n(F_MAX_BID) > 0) return r.n(F_MAX_BID);
  return pointsInPlay(r) + (r.is(F_SHOOT, "epat") ? 1 : 0);
}

void fixRules(Rules& r) {
  if (!r.b(F_BIDDING)) {
    r.f[F_STEAL] = "n"; r.f[F_STICK] = "f"; r.f[F_SHOOT] = "d"; r.f[F_MISDEAL] = "d";
    r.f[F_NINE_BID] = "n"; r.f[F_KITTY] = "0"; r.f[F_SET_LIMIT] = "n"; r.f[F_BID_ONLY] = "ep";
    if (!r.is(F_WIN_RULE, "hsw")) r.f[F_WIN_RULE] = "spio";
    if (r.is(F_GAME_POINT, "gtb")) r.f[F_GAME_POINT] = "g";
    r.f[F_ALL_TRICKS_MINUS] = "f";
  }
  if (!r.is(F_JOKERS, "2")) r.f[F_JOKERS_EQUAL] = "f";
  if (r.is(F_LEAD, "malt") || r.is(F_FOLLOW, "maft")) { r.f[F_LEAD] = "malt"; r.f[F_FOLLOW] = "maft"; }
  if (!r.b(F_NINE)) r.f[F_NINE_BID] = "n";
  int hand = r.n(F_HAND_SIZE);
  // deck: 52 cards less 4 per removed rank, plus jokers; it must hold the deal and the kitty
  for (;;) {
    int deck = 52 - 4 * (r.n(F_REMOVE) ? r.n(F_REMOVE) - 1 : 0) + jokerCount(r);
    int need = 4 * hand + (r.is(F_KITTY, "0") ? 0 : 4);
    if (deck >= need) break;
    if (r.n(F_REMOVE) > 2) r.f[F_REMOVE] = std::to_string(r.n(F_REMOVE) - 1);
    else if (r.n(F_REMOVE)) r.f[F_REMOVE] = "0";
    else if (!r.is(F_KITTY, "0")) r.f[F_KITTY] = "0";
    else r.f[F_HAND_SIZE] = std::to_string(--hand);
  }
  if (hand == 6 && r.is(F_DISCARD, "cantds")) r.f[F_DISCARD] = "n";
  if ((r.is(F_DISCARD, "cnto") || r.is(F_DISCARD, "ca")) && !r.is(F_MAX_DISCARDS, "nl") &&
      r.n(F_MAX_DISCARDS) < hand - 6)
    r.f[F_MAX_DISCARDS] = hand - 6 < 3 ? "3" : hand - 6 <= 7 ? std::to_string(hand - 6) : "nl";
  if (r.n(F_MAX_BID) < 0) r.f[F_MAX_BID] = "0";
  int mx = maxBid(r);
  if (lowestBid(r) > mx) r.f[F_MIN_BID] = std::to_string(mx < 1 ? 1 : mx > 10 ? 10 : mx);
  if (r.n(F_WIN_POINTS) < 1) r.f[F_WIN_POINTS] = "1";
  if (r.n(F_WIN_HANDS) < 1) r.f[F_WIN_HANDS] = "1";
  if (r.n(F_LOSE_BELOW) < 0) r.f[F_LOSE_BELOW] = "0";
}

// Fields that are the game's rules (not the game length, labels or computer settings).
static bool isRuleField(int i) {
  switch (i) {
    case F_CONST: case F_VARIANT: case F_VERSION: case F_CPU_CLAIM: case F_OVER_BY:
    case F_WIN_POINTS: case F_WIN_HANDS: case F_LABEL: case F_PLAYERS: case F_FINISH:
    case F_CPU_CLAIM_FIRST: case F_CPU_ACCEPT: case F_SET_LIMIT: return false;
    default: return true;
  }
}
bool sameGameRules(const Rules& a, const Rules& b) {
  for (int i = 0; i < F_COUNT; i++) if (isRuleField(i) && a.f[i] != b.f[i]) return false;
  return true;
}

// Share text: "1", one character per choice field (index in its token list), then the number
// fields and the label, each ended by '~' (other label bytes as _XX). Only [0-9A-Za-z.~_-].
static const char* B62 = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
std::string encodeShare(const Rules& r) {
  std::string s = "1", tail;
  for (int i = 0; i < F_COUNT; i++) {
    char t = TOK[i][0];
    if (t == '=') continue;
    if (t == '?') s += r.b(i) ? '1' : '0';
    else if (t == '#') tail += r.f[i] + "~";
    else if (t == '*') {
      for (unsigned char c : r.f[i]) {
        if (isalnum(c) || c == '-' || c == '.') tail += (char)c;
        else { char h[4]; snprintf(h, sizeof h, "_%02X", c); tail += h; }
      }
      tail += '~';
    } else s += B62[tokIndex(i, r.f[i])];
  }
  return s + tail;
}

bool decodeShare(const std::string& s, Rules& r) {
  if (s.empty() || s[0] != '1') return false;
  size_t p = 1;
  Rules o; o.f.assign(F_COUNT, "");
  std::vector<int> later;
  for (int i = 0; i < F_COUNT; i++) {
    const char* t = TOK[i];
    if (t[0] == '=') { o.f[i] = t + 1; continue; }
    if (t[0] == '#' || t[0] == '*') { later.push_back(i); continue; }
    if (p >= s.size()) return false;
    const char* q = strchr(B62, s[p++]);
    if (!q) return false;
    int k = (int)(q - B62);
    if (t[0] == '?') { if (k > 1) return false; o.f[i] = k ? "t" : "f"; continue; }
    std::vector<std::string> v = split(t, ' ');
    if (k >= (int)v.size()) return false;
    o.f[i] = v[k];
  }
  for (int i : later) {
    size_t e = s.find('~', p);
    if (e == std::string::npos) return false;
    std::string part = s.substr(p, e - p), out;
    p = e + 1;
    for (size_t j = 0; j < part.size(); j++) {
      if (part[j] != '_') { out += part[j]; continue; }
      if (j + 2 >= part.size() || !isxdigit((unsigned char)part[j + 1]) ||
          !isxdigit((unsigned char)part[j + 2])) return false;
      out += (char)strtol(part.substr(j + 1, 2).c_str(), nullptr, 16); j += 2;
    }
    o.f[i] = out;
  }
  if (p != s.size() || o.f[F_LABEL].find(':') != std::string::npos) return false;
  return parseRules(writeRules(o), r);
}
