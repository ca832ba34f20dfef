// One game: deal, auction, trump, kitty, discards, play, claims, scoring, game end, texts.
#include "game.h"
#include <algorithm>
#include <cstring>
#include <sstream>

uint64_t mix64(uint64_t x) {
  x += 0x9E3779B97F4A7C15ULL;
  x = (x ^ (x >> 30)) * 0xBF58476D1CE4E5B9ULL;
  x = (x ^ (x >> 27)) * 0x94D049BB133111EBULL;
  return x ^ (x >> 31);
}
static bool has(const Cards& v, int c) { return std::find(v.begin(), v.end(), c) != v.end(); }
static void removeCards(Cards& v, const Cards& d) {
  for (int c : d) v.erase(std::find(v.begin(), v.end(), c));
}
static std::string ints(const std::vector<int>& v) {
  std::string s;
  for (size_t i = 0; i < v.size(); i++) s += (i ? "," : "") + std::to_string(v[i]);
  return s;
}
static const char* SEATS = "NESW";
static const char* SUITS = "CDHS";

void Game::setup(const Rules& r, uint64_t sd, int dl, const std::string& al) {
  *this = Game();
  R = r; seed = sd; dealer = dl & 3; allowed = al;
  totals.assign(sides(), 0);
  deal();
}

void Game::deal() {
  Rules r = R; uint64_t sd = seed; int dl = dealer, hn = handNo, dn = dealNo, hp = handsPlayed;
  std::vector<int> tot = totals; std::vector<std::string> sum = summaries; std::string al = allowed;
  int st[4]; std::copy(sets, sets + 4, st);
  bool redeal = special == "MD";
  *this = Game();
  R = r; seed = sd; dealer = dl; handNo = redeal ? hn : hn + 1; dealNo = dn + 1; handsPlayed = hp;
  totals = tot; summaries = sum; allowed = al; std::copy(st, st + 4, sets);
  newHand = true;
  Cards deck;
  int from = R.n(F_REMOVE) ? R.n(F_REMOVE) - 1 : 0;
  for (int s = 0; s < 4; s++) for (int k = from; k < 13; k++) deck.push_back(s * 13 + k);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "L")) deck.push_back(BJ);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "1")) deck.push_back(RJ);
  uint64_t x = mix64(seed ^ mix64((uint64_t)dealNo));
  for (int i = (int)deck.size() - 1; i > 0; i--) {
    x = mix64(x);
    std::swap(deck[i], deck[x % (uint64_t)(i + 1)]);
  }
  int h = R.n(F_HAND_SIZE), p = 0;
  for (int i = 1; i <= 4; i++) {
    int s = (dealer + i) % 4;
    hands[s].assign(deck.begin() + p, deck.begin() + p + h);
    p += h;
    dealt[s] = hands[s];
  }
  if (!R.is(F_KITTY, "0")) { kitty.assign(deck.begin() + p, deck.begin() + p + 4); p += 4; }
  stock.assign(deck.begin() + p, deck.end());
  dealtRest = kitty; dealtRest.insert(dealtRest.end(), stock.begin(), stock.end());
  for (int& c : holder) c = -1;
  if (R.b(F_BIDDING)) { action = "bidBid"; toAct = (dealer + 1) % 4; }
  else { maker = (dealer + 1) % 4; action = "bidChoiceBidChoice"; toAct = maker; }
}

static bool misdealHand(const Rules& R, const Cards& h) {
  if (R.is(F_MISDEAL, "d")) return false;
  const std::string& m = R.f[F_MISDEAL];
  int lo = m[0] - '2', hi = m[1] == 'T' ? 8 : m[1] - '2';
  for (int c : h) if (c >= 52 || rankOf(c) < lo || rankOf(c) > hi) return false;
  return true;
}
static bool nineForced(const Rules& R, const Cards& h) {
  if (!R.is(F_NINE_BID, "swntpmbn")) return false;
  for (int s = 0; s < 4; s++) {
    if (!has(h, s * 13 + 7)) continue;
    int n = 0;
    for (int c : h) if (c < 52 && suitOf(c) == s) n++;
    if (n >= 3) return true;
  }
  return false;
}

std::vector<std::string> Game::legalBids(int seat) const {
  std::vector<std::string> v;
  if (action != "bidBid" || seat != toAct) return v;
  int mx = maxBid(R), lo = lowestBid(R);
  bool isDealer = seat == dealer, allPassed = high == 0;
  if (misdealHand(R, hands[seat])) v.push_back("MD");
  int from = std::max(lo, high + 1);
  if (isDealer && high > 0 && (R.is(F_STEAL, "ab") || (R.is(F_STEAL, "mbo") && high == mx)))
    from = std::max(lo, high);
  bool forced = nineForced(R, hands[seat]) && high < 9 && mx >= 9;
  if (forced) from = std::max(from, 9);
  for (int b = from; b <= mx; b++) v.push_back(std::to_string(b));
  bool stuck = R.b(F_STICK) && isDealer && allPassed;
  if (!(stuck || forced) || v.empty() || (v.size() == 1 && v[0] == "MD")) v.push_back("P");
  return v;
}

std::vector<int> Game::legalSuits() const {
  std::vector<int> v;
  for (int s = 0; s < 4; s++) {
    bool ok = !R.b(F_NEED_SUIT);
    for (int c : hands[maker]) if (c < 52 && suitOf(c) == s) ok = true;
    if (ok) v.push_back(s);
  }
  if (v.empty()) v = {0, 1, 2, 3};
  return v;
}

// Trump point cards (may not be discarded while another trump could go instead, by field 32).
static bool pointTrump(const Rules& R, const Trump& T, int c) {
  if (!isTrump(c, T)) return false;
  if (c >= 52 || suitOf(c) != T.suit) return true;
  int k = rankOf(c);
  return k == 12 || k == 0 || k == 9 || (k == 1 && R.b(F_THREE)) || (k == 3 && R.b(F_FIVE)) ||
         (k == 7 && R.b(F_NINE)) || (k == 8 && R.is(F_GAME_POINT, "t"));
}

bool Game::discardOk(int seat, const Cards& d) const {
  const Cards& h = hands[seat];
  for (size_t i = 0; i < d.size(); i++)
    if (!has(h, d[i]) || std::find(d.begin() + i + 1, d.end(), d[i]) != d.end()) return false;
  int n = (int)h.size(), nd = (int)d.size(), keep = n - nd;
  Cards nonT, dT;
  for (int c : h) if (!isTrump(c, T)) nonT.push_back(c);
  for (int c : d) if (isTrump(c, T)) dT.push_back(c);
  int trumps = n - (int)nonT.size();
  bool allNon = true;
  for (int c : nonT) if (!has(d, c)) allNon = false;
  if (action == "kittyExchange") return nd == 4;
  bool stockStep = action == "stockDiscardDiscard";
  std::string rule = stockStep ? "cantds" : R.f[F_DISCARD];
  if (keep > 6) return false;
  if (rule == "ant") {
    if (!allNon) return false;
    if (trumps <= 6 ? !dT.empty() : keep != 6) return false;
  } else if (rule == "cnto") {
    if (!dT.empty() && (!allNon || keep != 6)) return false;
  } else if (rule == "cantds") {
    if (keep != std::min(n, 6)) return false;
    if (!dT.empty() && !allNon) return false;
  }
  if (!stockStep && (rule == "cnto" || rule == "ca") && !R.is(F_MAX_DISCARDS, "nl") &&
      nd > std::max(R.n(F_MAX_DISCARDS), n - 6))
    return false;
  if (R.is(F_DISCARD_POINTS, "n"))
    for (int c : dT)
      if (pointTrump(R, T, c))
        for (int k : h) if (isTrump(k, T) && !has(d, k) && !pointTrump(R, T, k)) return false;
  return true;
}

Cards Game::legalPlays(int seat) const {
  Cards out;
  if (!inPlay() || seat != toAct) return out;
  const Cards& h = hands[seat];
  const Trick& cur = tricks.back();
  Cards tr, same;
  for (int c : h) if (isTrump(c, T)) tr.push_back(c);
  if (cur.cards.empty()) {
    bool broken = false;
    for (size_t i = 0; i + 1 < tricks.size(); i++)
      for (int c : tricks[i].cards) if (isTrump(c, T)) broken = true;
    const std::string& L = R.f[F_LEAD];
    if (!tr.empty() && ((L == "ftt" && tricks.size() == 1) || L == "malt")) return tr;
    if (L == "cltb" && !broken && tr.size() < h.size()) {
      for (int c : h) if (!isTrump(c, T)) out.push_back(c);
      return out;
    }
    return h;
  }
  int ls = effSuit(cur.cards[0], T);
  for (int c : h) if (effSuit(c, T) == ls) same.push_back(c);
  const std::string& F = R.f[F_FOLLOW];
  if (F == "maft") return tr.empty() ? h : tr;
  if (ls == T.suit || F == "sluv" || F == "slteac") {
    if (!same.empty()) return same;
    return (F == "slteac" && !tr.empty()) ? tr : h;
  }
  if (!same.empty()) { same.insert(same.end(), tr.begin(), tr.end()); return same; }
  return (F == "slttv" && !tr.empty()) ? tr : h;
}

int Game::trickWinner(const Trick& t) const {
  int b = 0;
  for (size_t i = 1; i < t.cards.size(); i++) {
    int c = t.cards[i], w = t.cards[b];
    bool ct = isTrump(c, T), wt = isTrump(w, T);
    if ((ct && !wt) || (effSuit(c, T) == effSuit(w, T) && power(c, T) > power(w, T))) b = (int)i;
  }
  return t.by[b];
}

int Game::nextWithCards(int s) const {
  for (int i = 1; i <= 4; i++) if (!hands[(s + i) % 4].empty()) return (s + i) % 4;
  return -1;
}
bool Game::handOver() const {
  for (int s = 0; s < 4; s++) if (!hands[s].empty()) return false;
  return true;
}
int Game::remainingTricks() const {
  size_t m = 0;
  for (int s = 0; s < 4; s++) m = std::max(m, hands[s].size());
  return (int)m;
}

void Game::play(int seat, int card) {
  hands[seat].erase(std::find(hands[seat].begin(), hands[seat].end(), card));
  Trick& t = tricks.back();
  t.cards.push_back(card); t.by.push_back(seat);
  if ((int)t.cards.size() < t.need) { toAct = nextWithCards(seat); return; }
  int w = trickWinner(t);
  t.winner = w;
  captured[w].insert(captured[w].end(), t.cards.begin(), t.cards.end());
  tricksWon[w]++;
  if (!sim) { action = "playEndTrick"; toAct = w; return; }  // the table shows the trick until gm
  nextTrick();
}

void Game::nextTrick() {
  action = "playPlayTrick";
  if (handOver()) { endHand(); return; }
  int w = tricks.back().winner;
  Trick n;
  n.leader = hands[w].empty() ? nextWithCards(w) : w;
  n.need = 0;
  for (int s = 0; s < 4; s++) n.need += !hands[s].empty();
  tricks.push_back(n);
  toAct = n.leader;
}

void Game::afterAuction() {
  if (high == 0) { special = "PO"; endHand(); return; }
  maker = bidder;
  action = "bidBidDone"; toAct = maker;
}

void Game::afterTrump() {
  int lo = 0, hi = 0;
  const std::string& k = R.f[F_KITTY];
  if (k == "t") { lo = 10; hi = 99; }
  else if (k != "0") { lo = k[0] - '0'; hi = k[1] - '0'; }
  if (!kitty.empty() && R.b(F_BIDDING) && high >= lo && high <= hi && hi) {
    hands[maker].insert(hands[maker].end(), kitty.begin(), kitty.end());
    kitty.clear(); kittyTaken = true;
    action = "kittyExchange"; toAct = maker;
    return;
  }
  startDiscard();
}

void Game::startDiscard() {
  bool shootNoDiscard = R.is(F_SHOOT, "stwnd") && R.b(F_BIDDING) && high == maxBid(R);
  if (R.is(F_DISCARD, "n") || shootNoDiscard) { startPlay(); return; }
  action = "discardDiscard"; toAct = -1;
  bool all = true;
  for (int s = 0; s < 4; s++) {  // a hand of six or fewer trumps has nothing to choose
    preDiscard[s] = hands[s];
    bool onlyTrump = hands[s].size() <= 6 && !R.is(F_DISCARD, "ca");
    for (int c : hands[s]) if (!isTrump(c, T)) onlyTrump = false;
    discardDone[s] = onlyTrump;
    all = all && onlyTrump;
  }
  if (all) { refill(); return; }
  toAct = dealer;
  nextDiscarder();
}

// Players discard in turn from the dealer's left; true when all have.
bool Game::nextDiscarder() {
  for (int i = 1; i <= 4; i++)
    if (!discardDone[(toAct + i) % 4]) { toAct = (toAct + i) % 4; return false; }
  return true;
}

void Game::refill() {
  didRefill = true;
  refillStock = stock;
  for (int s = 0; s < 4; s++) preRefill[s] = hands[s];
  stockTaker = R.is(F_REFILL, "drs") ? dealer : R.is(F_REFILL, "mrs") ? maker : -1;
  for (int i = 1; i <= 4; i++) {
    int s = (dealer + i) % 4;
    if (s == stockTaker) continue;
    while (hands[s].size() < 6 && !stock.empty()) {
      fromStock[s].push_back(stock.back()); hands[s].push_back(stock.back()); stock.pop_back();
    }
  }
  if (stockTaker >= 0) {
    for (int c : stock) { fromStock[stockTaker].push_back(c); hands[stockTaker].push_back(c); }
    stock.clear();
    if (hands[stockTaker].size() > 6) { action = "stockDiscardDiscard"; toAct = stockTaker; return; }
  }
  startPlay();
}

void Game::startPlay() {
  for (int s = 0; s < 4; s++) { startHands[s] = hands[s]; for (int c : hands[s]) holder[c] = s; }
  startStock = stock;
  Trick t;
  t.leader = R.is(F_LEADER, "lod") ? (maker + 1) % 4 : maker;
  if (hands[t.leader].empty()) t.leader = nextWithCards(t.leader);
  t.need = 0;
  for (int s = 0; s < 4; s++) t.need += !hands[s].empty();
  tricks.push_back(t);
  action = "playPlayTrick"; toAct = t.leader; newPlay = true;
  if (t.leader < 0) endHand();
}

void Game::finishClaim() {
  claimedBy = claimer;
  int n = remainingTricks();
  Trick& t = tricks.back();
  Cards rest = t.cards;
  for (int s = 0; s < 4; s++) { rest.insert(rest.end(), hands[s].begin(), hands[s].end()); hands[s].clear(); }
  captured[claimer].insert(captured[claimer].end(), rest.begin(), rest.end());
  tricksWon[claimer] += n;
  if (t.cards.empty()) tricks.pop_back(); else t.winner = claimer;
  endHand();
}

void Game::autoFinish() {
  while (inPlay() || action == "playEndTrick") if (inPlay()) play(toAct, legalPlays(toAct)[0]); else nextTrick();
}

void Game::score(std::vector<int>& pts, std::vector<std::string>* flags) const {
  int S = sides();
  pts.assign(S, 0);
  if (flags) flags->assign(S, "");
  int cap[NCARDS];
  for (int& c : cap) c = -1;
  for (int s = 0; s < 4; s++) for (int c : captured[s]) cap[c] = s;
  auto add = [&](int seat, const char* name, int v) {
    if (seat < 0) return;
    int sd = side(seat);
    pts[sd] += v;
    if (flags) (*flags)[sd] += std::string((*flags)[sd].empty() ? "" : ",") + name;
  };
  int hi = -1, lo = -1, ts = T.suit;
  if (ts < 0) return;
  for (int c = 0; c < NCARDS; c++) {
    if (cap[c] < 0 || !isTrump(c, T)) continue;
    if (hi < 0 || power(c, T) > power(hi, T)) hi = c;
    if (c < 52 && (lo < 0 || power(c, T) < power(lo, T))) lo = c;
  }
  auto at = [&](int c) { return c >= 0 && c < NCARDS ? cap[c] : -1; };
  if (hi >= 0) add(holder[hi] >= 0 ? holder[hi] : cap[hi], "HIGH", 1);
  if (lo >= 0) add(R.is(F_LOW_OWNER, "oo") && holder[lo] >= 0 ? holder[lo] : cap[lo], "LOW", 1);
  int off = ts ^ 3;
  add(at(ts * 13 + 9), "JACK", 1);
  if (T.offJ) add(at(off * 13 + 9), "OFF_JACK", 1);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "1")) add(at(RJ), "HIGH_JOKER", 1);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "L")) add(at(BJ), "LOW_JOKER", 1);
  if (R.b(F_THREE)) add(at(ts * 13 + 1), "THREE", 3);
  if (R.b(F_FIVE)) add(at(ts * 13 + 3), "FIVE", 5);
  if (R.b(F_NINE)) add(at(ts * 13 + 7), "NINE", 9);
  if (T.offA) add(at(off * 13 + 12), "OFF_ACE", 1);
  if (T.off3) add(at(off * 13 + 1), "OFF_THREE", R.b(F_THREE) ? 3 : 1);
  if (T.off5) add(at(off * 13 + 3), "OFF_FIVE", R.b(F_FIVE) ? 5 : 1);
  if (R.is(F_GAME_POINT, "g") || R.is(F_GAME_POINT, "gtb")) {
    std::vector<int> gv(S, 0);
    for (int s = 0; s < 4; s++) for (int c : captured[s]) gv[side(s)] += gameValue(c);
    int best = *std::max_element(gv.begin(), gv.end()), n = 0, w = -1;
    for (int i = 0; i < S; i++) if (gv[i] == best) { n++; w = i; }
    if (n > 1) w = (R.is(F_GAME_POINT, "gtb") && maker >= 0 && gv[side(maker)] == best) ? side(maker) : -1;
    if (w >= 0 && best > 0) {
      for (int s = 0; s < 4; s++) if (side(s) == w) { add(s, "GAME", 1); break; }
    }
  }
  if (R.is(F_GAME_POINT, "t")) add(at(ts * 13 + 8), "TEN_OF_TRUMP", 1);
  if (R.is(F_LAST_TRICK, "1")) {
    int w = claimedBy >= 0 ? claimedBy : (!tricks.empty() ? tricks.back().winner : -1);
    add(w, "LAST_TRICK", 1);
  }
  if (R.b(F_JUNK)) {
    std::vector<int> tw(S, 0);
    for (int s = 0; s < 4; s++) tw[side(s)] += tricksWon[s];
    int best = *std::max_element(tw.begin(), tw.end()), n = 0, w = -1;
    for (int i = 0; i < S; i++) if (tw[i] == best) { n++; w = i; }
    if (n == 1) for (int s = 0; s < 4; s++) if (side(s) == w) { add(s, "JUNK", 1); break; }
  }
}

static const char* ORDER[] = {"HIGH", "LOW", "JACK", "OFF_JACK", "HIGH_JOKER", "LOW_JOKER", "THREE",
  "FIVE", "NINE", "OFF_ACE", "OFF_THREE", "OFF_FIVE", "GAME", "TEN_OF_TRUMP", "LAST_TRICK", "JUNK"};

static int flagValue(const Rules& R, const std::string& f) {
  if (f == "THREE") return 3;
  if (f == "FIVE") return 5;
  if (f == "NINE") return 9;
  if (f == "OFF_THREE") return R.b(F_THREE) ? 3 : 1;
  if (f == "OFF_FIVE") return R.b(F_FIVE) ? 5 : 1;
  return 1;
}

void Game::endHand() {
  if (sim) { action = "endHandStart"; return; }
  int S = sides();
  action = "endHandStart"; toAct = dealer;
  std::vector<std::string> fl;
  handPts.assign(S, 0);
  if (!special.empty()) { flagsText = std::string(S + 1, ':'); summary = handSummary(); summaries.push_back(summary); return; }
  std::vector<int> pts;
  score(pts, &fl);
  handsPlayed++;
  // events in counting order (side, points); the makers' result replaces their points
  std::vector<std::pair<int, int>> ev;
  int ms = maker >= 0 && R.b(F_BIDDING) ? side(maker) : -1, winner = -1;
  bool madeIt = true, shootWin = false, replaced = false;
  if (ms >= 0) {
    int bid = high, mx = maxBid(R), tw = 0, all = 0;
    for (int s = 0; s < 4; s++) { all += tricksWon[s]; if (side(s) == ms) tw += tricksWon[s]; }
    bool shoot = bid == mx && !R.is(F_SHOOT, "d");
    madeIt = pts[ms] >= bid && (!shoot || !R.is(F_SHOOT, "epat") || tw == all);
    if (madeIt && shoot) {
      bool epat = R.is(F_SHOOT, "epat");
      fl[ms] += std::string(fl[ms].empty() ? "" : ",") +
                (epat ? "SHOOT_THE_MOON_EXTRA_POINT_ALL_TRICKS" : "SHOOT_THE_MOON_SHOOT_TO_WIN");
      if (epat) pts[ms] = bid; else shootWin = true;
    }
    replaced = !madeIt || R.is(F_BID_ONLY, "bo") || (shoot && R.is(F_SHOOT, "epat"));
    if (!madeIt) { ev.push_back({ms, -(R.is(F_SET_PENALTY, "mttb") ? 2 : 1) * bid}); sets[ms]++; }
    else if (replaced) ev.push_back({ms, bid});
  }
  for (const char* o : ORDER)
    for (int i = 0; i < S; i++) {
      if (i == ms && replaced) continue;
      std::string f = "," + fl[i] + ",";
      if (f.find(std::string(",") + o + ",") != std::string::npos) ev.push_back({i, flagValue(R, o)});
    }
  if (ms >= 0 && R.b(F_ALL_TRICKS_MINUS)) {
    int tw = 0, all = 0;
    for (int s = 0; s < 4; s++) { all += tricksWon[s]; if (side(s) == ms) tw += tricksWon[s]; }
    if (tw == all) for (int i = 0; i < S; i++) if (i != ms) ev.push_back({i, -1});
  }
  int target = R.n(F_WIN_POINTS);
  bool np = R.is(F_OVER_BY, "np");
  auto leadsByTwo = [&](int w) {
    if (!R.b(F_WIN_BY_TWO)) return true;
    for (int i = 0; i < S; i++) if (i != w && totals[w] - totals[i] < 2) return false;
    return true;
  };
  for (auto& e : ev) {
    totals[e.first] += e.second; handPts[e.first] += e.second;
    if (np && winner < 0 && R.is(F_WIN_RULE, "spio") && totals[e.first] >= target && leadsByTwo(e.first))
      winner = e.first;
  }
  auto top = [&](const std::vector<int>& cand) {
    int w = -1, n = 0;
    for (int i : cand) {
      if (w < 0 || totals[i] > totals[w]) { w = i; n = 1; }
      else if (totals[i] == totals[w]) n++;
    }
    return n == 1 ? w : -1;
  };
  std::vector<int> reached, others;
  for (int i = 0; i < S; i++) if (totals[i] >= target) reached.push_back(i);
  bool lost = false;
  for (int i = 0; i < S; i++) {
    bool lose = (R.n(F_LOSE_BELOW) > 0 && totals[i] <= -R.n(F_LOSE_BELOW)) ||
                (!R.is(F_SET_LIMIT, "n") && sets[i] >= R.n(F_SET_LIMIT));
    if (lose) lost = true; else others.push_back(i);
  }
  const std::string& W = R.f[F_WIN_RULE];
  if (shootWin) winner = ms;
  else if (lost) { winner = top(others); if (winner < 0 && !others.empty()) winner = others[0]; }
  else if (!np) { if (handsPlayed >= R.n(F_WIN_HANDS)) { std::vector<int> all; for (int i = 0; i < S; i++) all.push_back(i); winner = top(all); } }
  else if (W == "spio") {}
  else if (!reached.empty()) {
    bool msIn = std::find(reached.begin(), reached.end(), ms) != reached.end();
    if (W == "hsw") winner = top(reached);
    else if (W == "mbtw") winner = msIn && madeIt ? ms : -1;
    else if (W == "mbostw") {
      if (msIn && madeIt) winner = ms;
      else if (!madeIt) { std::vector<int> c; for (int i : reached) if (i != ms) c.push_back(i); winner = top(c); }
    } else if (W == "bobtw") winner = msIn ? ms : top(reached);
    else if (W == "tbtw") {
      winner = top(reached);
      if (winner < 0 && msIn) { int b = totals[ms]; bool isTop = true; for (int i : reached) if (totals[i] > b) isTop = false; if (isTop) winner = ms; }
    }
    if (winner >= 0 && !leadsByTwo(winner)) winner = -1;
  }
  if (winner >= 0 || lost) { over = true; winnerSide = winner; }
  flagsText.clear();
  for (int i = 0; i < S; i++) flagsText += ":" + fl[i];
  summary = handSummary();
  summaries.push_back(summary);
}

void Game::nextHand() {
  if (over) { action = "endGame"; toAct = -1; return; }
  if (special != "MD") dealer = (dealer + 1) % 4;
  deal();
}

std::string Game::contractText() const {
  if (!special.empty()) return special;
  if (maker < 0) return "";
  std::string s(1, SEATS[maker]);
  if (R.b(F_BIDDING) && high > 0) s += " " + std::to_string(high);
  if (T.suit >= 0) s += std::string(" ") + SUITS[T.suit];
  return s;
}

std::string Game::trickText(const Trick& t, bool last) const {
  std::string s;
  if (!t.cards.empty()) s += SUITS[effSuit(t.cards[0], T)];
  s += ":" + std::to_string(t.leader) + ":";
  for (size_t i = 0; i < t.cards.size(); i++) s += (i ? " " : "") + cardText(t.cards[i], T);
  bool full = (int)t.cards.size() == t.need && t.winner >= 0;
  if (t.cards.empty()) return s;
  int w = full ? t.winner : trickWinner(t);
  s += ":" + (t.cards.size() == 4 || full ? std::to_string(w) : std::string()) + "::" + std::to_string(w);
  if (last) s += ":1";
  return s;
}

static std::string cardList(const Cards* h, int n, const Trump& T) {
  std::string s;
  for (int i = 0; i < n; i++) s += (i ? "," : "") + cardsText(h[i], T);
  return s;
}

std::string Game::handSummary() const {
  int S = sides();
  std::ostringstream o;
  Cards rest = dealtRest;
  o << dealer << "$" << cardList(dealt, 4, T) << "/" << cardsText(rest, T) << "$";
  bool played = !tricks.empty();
  if (played) o << cardList(startHands, 4, T) << "/" << cardsText(startStock, T);
  else o << cardList(dealt, 4, T) << "/" << cardsText(rest, T);
  std::string bl;
  for (auto& c : calls) bl += (bl.empty() ? "" : " ") + c;
  o << "$" << bl << "$" << (special.empty() && maker < 0 ? "PO" : contractText()) << "$";
  if (claimedBy >= 0) o << claimedBy;
  o << "$";
  for (size_t i = 0; i < tricks.size(); i++) o << (i ? "," : "") << trickText(tricks[i], i + 1 == tricks.size() && handOver());
  std::vector<int> tw(S, 0), gv(S, 0);
  for (int s = 0; s < 4; s++) {
    tw[side(s)] += tricksWon[s];
    for (int c : captured[s]) gv[side(s)] += gameValue(c);
  }
  // each seat's captured cards, in a team game too (the team details merge partners' piles)
  o << "$" << cardList(captured, 4, T) << "$";
  std::string hl;
  if (T.suit >= 0 && special.empty()) {
    int hi = -1, lo = -1;
    for (int s = 0; s < 4; s++)
      for (int c : captured[s]) {
        if (!isTrump(c, T)) continue;
        if (hi < 0 || power(c, T) > power(hi, T)) hi = c;
        if (c < 52 && (lo < 0 || power(c, T) < power(lo, T))) lo = c;
      }
    hl = (hi >= 0 ? cardText(hi, T) : "") + ":" + (lo >= 0 ? cardText(lo, T) : "");
  } else hl = "";
  std::string ft = flagsText.empty() ? std::string(S, ':') : flagsText;
  o << hl << ft << "$" << ints(tw) << "$" << ints(gv) << "$" << ints(totals) << "$";
  std::vector<int> hp = handPts;
  if ((int)hp.size() != S) hp.assign(S, 0);
  o << ints(hp);
  return o.str();
}

// Moves ----------------------------------------------------------------------------------------
bool Game::apply(const std::string& move) {
  Game g = *this;
  g.newHand = g.newPlay = false;
  if (!g.step(move)) return false;
  *this = g;
  return true;
}

bool Game::step(const std::string& m) {
  std::vector<std::string> p;
  { std::string cur; for (char c : m) { if (c == ':') { p.push_back(cur); cur.clear(); } else cur += c; } p.push_back(cur); }
  if (p.size() < 2 || p[1].size() != 1 || p[1][0] < '0' || p[1][0] > '3') return false;
  int s = p[1][0] - '0';
  const std::string& k = p[0];
  if (k == "gm") {
    if (p.size() != 2) return false;
    if (action == "bidBidDone") { action = "bidChoiceBidChoice"; toAct = maker; return true; }
    if (action == "endHandStart") { nextHand(); return true; }
    if (action == "playEndTrick") { nextTrick(); return true; }
    return false;
  }
  if (p.size() < 3) return false;
  if (k == "bm") {
    std::string b = p[2] == "PASS" ? "P" : p[2];
    std::vector<std::string> v = legalBids(s);
    if (std::find(v.begin(), v.end(), b) == v.end()) return false;
    calls.push_back(b);
    if (b == "MD") { special = "MD"; endHand(); return true; }
    int n = b == "P" ? 0 : atoi(b.c_str());
    bids[s] = n;
    if (n > high || (n > 0 && n == high && s == dealer)) { high = n; bidder = s; }
    if (s == dealer) afterAuction(); else toAct = (s + 1) % 4;
    return true;
  }
  if (k == "bcm") {
    if (action != "bidChoiceBidChoice" || s != maker || p[2].size() != 1) return false;
    const char* q = strchr(SUITS, p[2][0]);
    if (!q || !p[2][0]) return false;
    std::vector<int> v = legalSuits();
    int su = (int)(q - SUITS);
    if (std::find(v.begin(), v.end(), su) == v.end()) return false;
    T = trumpFor(R, su);
    afterTrump();
    return true;
  }
  if (k == "km" || k == "dm") {
    Cards d;
    if (!parseCards(p[2], d) || p.size() != 3) return false;
    if (k == "km") {
      if (action != "kittyExchange" || s != maker || !discardOk(s, d)) return false;
      removeCards(hands[s], d); kitty = d;
      startDiscard();
      return true;
    }
    if (action == "discardDiscard") {
      if (s != toAct || !discardOk(s, d)) return false;
      removeCards(hands[s], d); discards[s] = d; discardDone[s] = true; didDiscard = true;
      if (nextDiscarder()) refill();
      return true;
    }
    if (action == "stockDiscardDiscard") {
      if (s != toAct || !discardOk(s, d)) return false;
      removeCards(hands[s], d);
      discards[s].insert(discards[s].end(), d.begin(), d.end());
      startPlay();
      return true;
    }
    return false;
  }
  if (k == "pm") {
    const std::string& a = p[2];
    if (a == "pc" && p.size() == 4) {
      int c = parseCard(p[3]);
      Cards v = legalPlays(s);
      if (c < 0 || !has(v, c)) return false;
      play(s, c);
      return true;
    }
    if (p.size() != 3 && !(a == "c" && p.size() == 4)) return false;
    if (a == "c") {
      if (!mayClaim(s) || atoi(p[3].c_str()) < 1) return false;
      claimer = s; claimAnswers = 0; action = "playClaimChoice"; toAct = -1;
      return true;
    }
    if (a == "ca" || a == "cr") {
      if (action != "playClaimChoice" || side(s) == side(claimer) || (claimAnswers >> s & 1)) return false;
      if (a == "cr") {  // the claimer may claim again after the next trick
        action = "playPlayTrick"; toAct = claimer; noClaimSeat = claimer;
        noClaimTrick = (int)tricks.size(); claimer = -1;
        return true;
      }
      claimAnswers |= 1 << s;
      for (int i = 0; i < 4; i++) if (side(i) != side(claimer) && !(claimAnswers >> i & 1)) return true;
      finishClaim();
      return true;
    }
    if (a == "fe") {
      if (!inPlay() || !R.is(F_FINISH, "fe") || R.is(F_LAST_TRICK, "1") || R.b(F_JUNK)) return false;
      bool cardPoints = R.is(F_GAME_POINT, "g") || R.is(F_GAME_POINT, "gtb");  // else only trumps score
      for (int i = 0; i < 4; i++)
        for (int c : hands[i]) if (isTrump(c, T) || (cardPoints && gameValue(c))) return false;
      for (int c : tricks.back().cards) if (isTrump(c, T) || (cardPoints && gameValue(c))) return false;
      autoFinish();
      return true;
    }
    return false;  // rt: no variation hides trump
  }
  return false;
}

// Texts for Java -------------------------------------------------------------------------------
std::string Game::playerState(int seat, long serial, int moves) const {
  std::vector<std::string> f(37);
  int S = sides();
  f[0] = std::to_string(serial);
  f[1] = std::to_string(handNo);
  f[2] = std::to_string(dealer);
  std::vector<int> cnt, tw(tricksWon, tricksWon + 4);
  for (int s = 0; s < 4; s++) cnt.push_back((int)hands[s].size());
  f[3] = ints(cnt);
  f[5] = action;
  f[6] = std::to_string(moves);
  f[7] = ints(tw);
  if (toAct >= 0) f[8] = std::to_string(toAct);
  if (R.b(F_BIDDING) && high > 0) f[9] = std::to_string(high);
  int done = 0;
  for (auto& t : tricks) done += t.winner >= 0;
  f[10] = std::to_string(done);
  Cards rest = kitty; rest.insert(rest.end(), stock.begin(), stock.end());
  f[12] = cardList(dealt, 4, T) + "/" + cardsText(dealtRest, T);
  f[13] = cardList(hands, 4, T) + "/" + cardsText(rest, T);
  Cards view[4];
  if (seat >= 0 && seat < 4) view[seat] = hands[seat];
  if (claimer >= 0) view[claimer] = hands[claimer];  // a claim shows the claimer's cards
  bool seeKitty = action == "endHandStart" || action == "endGame" || (kittyTaken && seat == maker);
  f[14] = cardList(view, 4, T) + "/" + (seeKitty ? cardsText(kitty, T) : "");
  for (auto& c : calls) f[15] += (f[15].empty() ? "" : " ") + c;
  if (action == "bidChoiceBidChoice")
    for (int su : legalSuits()) f[16] += std::string(f[16].empty() ? "" : " ") + SUITS[su];
  for (auto& b : legalBids(toAct)) f[17] += (f[17].empty() ? "" : " ") + b;
  f[18] = contractText();
  if (didDiscard || action == "discardDiscard") {  // the discard step shows its hands from the start
    Cards all;
    for (int s = 0; s < 4; s++) all.insert(all.end(), discards[s].begin(), discards[s].end());
    f[19] = cardList(preDiscard, 4, T) + "/" + cardsText(all, T);
    Cards got;
    for (int s = 0; s < 4; s++) got.insert(got.end(), fromStock[s].begin(), fromStock[s].end());
    f[23] = cardList(discards, 4, T) + "/" + cardsText(got, T);
  }
  if (didRefill) f[20] = cardList(preRefill, 4, T) + "/" + cardsText(refillStock, T);
  for (size_t i = 0; i < tricks.size(); i++)
    f[24] += (i ? "," : "") + trickText(tricks[i], i + 1 == tricks.size() && handOver());
  if (seeKitty) f[25] = cardsText(kitty, T);
  if (over) f[22] = "winner," + std::to_string(winnerSide);  // round detail: the side that won
  f[26] = std::to_string(handsPlayed);
  // timing (for the AI): cards per seat, stock size, hand number, dealer, maker, trump broken,
  // action, claim allowed
  bool broken = false;
  for (auto& t : tricks) for (int c : t.cards) if (isTrump(c, T)) broken = true;
  f[27] = ints(cnt) + "," + std::to_string(rest.size()) + "," + std::to_string(handNo) + "," +
          std::to_string(dealer) + "," + std::to_string(maker) + "," + (broken ? "1" : "0") + "," + action + "," + (mayClaim(toAct) ? "1" : "0");
  if (action == "endHandStart" || action == "endGame" || special.size()) f[30] = ints(handPts);
  f[31] = cardList(captured, 4, T) + "/" + (tricks.empty() ? "" : cardsText(tricks.back().cards, T));
  f[33] = (action == "endHandStart" || action == "endGame") ? summary : maker >= 0 ? handSummary() : "";
  f[34] = ints(totals);
  for (int s = 0; s < 4; s++) {
    if (s) f[35] += ",";
    if (bids[s] >= 0) f[35] += std::to_string(s) + " " + std::to_string(bids[s]) + "  ";
  }
  if (f[35] == ",,,") f[35].clear();
  std::string out;
  for (int i = 0; i < 37; i++) out += (i ? "|" : "") + f[i];
  (void)S;
  return out;
}

std::string Game::sessionState() const {
  std::string s;
  for (size_t i = 0; i < summaries.size(); i++) s += (i ? "%" : "") + summaries[i];
  return s + "@" + ints(totals) + "@" + allowed;
}
