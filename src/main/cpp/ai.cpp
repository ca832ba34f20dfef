// Computer player. Levels 1..6 play out sampled deals of the unknown cards (more samples as the
// level rises; level 1 uses the simple policy alone); "r" picks a random legal answer.
#include "game.h"
#include <algorithm>
#include <cstring>

namespace {

std::vector<std::string> split(const std::string& s, char c) {
  std::vector<std::string> v; std::string cur;
  for (char ch : s) { if (ch == c) { v.push_back(cur); cur.clear(); } else cur += ch; }
  v.push_back(cur);
  return v;
}
bool has(const Cards& v, int c) { return std::find(v.begin(), v.end(), c) != v.end(); }

struct Rng {
  uint64_t x;
  uint64_t next() { return x = mix64(x); }
  int below(int n) { return n <= 0 ? 0 : (int)(next() % (uint64_t)n); }
};

Cards fullDeck(const Rules& R) {
  Cards d;
  int from = R.n(F_REMOVE) ? R.n(F_REMOVE) - 1 : 0;
  for (int s = 0; s < 4; s++) for (int k = from; k < 13; k++) d.push_back(s * 13 + k);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "L")) d.push_back(BJ);
  if (R.is(F_JOKERS, "2") || R.is(F_JOKERS, "1")) d.push_back(RJ);
  return d;
}

bool scoring(const Game& g, int c) {  // a card that scores by itself
  const Trump& T = g.T;
  if (!isTrump(c, T)) return false;
  if (c >= 52 || suitOf(c) != T.suit) return true;
  int k = rankOf(c);
  return k == 9 || k == 12 || k == 0 || (k == 1 && g.R.b(F_THREE)) || (k == 3 && g.R.b(F_FIVE)) ||
         (k == 7 && g.R.b(F_NINE)) || (k == 8 && g.R.is(F_GAME_POINT, "t"));
}
int cost(const Game& g, int c) {
  return (isTrump(c, g.T) ? 100 : 0) + (scoring(g, c) ? 60 : 0) + gameValue(c) * 3 + power(c, g.T);
}
int keepValue(const Game& g, int c) {
  if (isTrump(c, g.T)) return 40 + power(c, g.T) + (scoring(g, c) ? 30 : 0);
  int k = rankOf(c);
  return k == 12 ? 14 : k == 11 ? 6 : k == 8 ? 4 : 1;
}

// Simple policy used by level 1 and inside play-outs.
int policy(const Game& g, int seat) {
  Cards L = g.legalPlays(seat);
  if (L.size() == 1) return L[0];
  const Trick& t = g.tricks.back();
  const Trump& T = g.T;
  auto cheapest = [&](const Cards& v) {
    return *std::min_element(v.begin(), v.end(), [&](int a, int b) { return cost(g, a) < cost(g, b); });
  };
  if (t.cards.empty()) {
    // lead the top trump while it is the highest one left, else the cheapest card
    int best = -1;
    for (int c : L) if (isTrump(c, T) && (best < 0 || power(c, T) > power(best, T))) best = c;
    if (best >= 0) {
      bool top = true;
      for (int s = 0; s < 4; s++)
        if (s != seat) for (int c : g.hands[s]) if (isTrump(c, T) && power(c, T) > power(best, T)) top = false;
      bool maker = g.maker >= 0 && g.side(g.maker) == g.side(seat);
      if (top && (maker || scoring(g, best))) return best;
    }
    Cards plain;
    for (int c : L) if (!isTrump(c, T)) plain.push_back(c);
    if (!plain.empty()) {
      for (int c : plain) if (rankOf(c) == 12) return c;
      return cheapest(plain);
    }
    return cheapest(L);
  }
  Trick tt = t;
  int w = g.trickWinner(tt);
  bool last = (int)t.cards.size() + 1 == t.need;
  Cards win;
  for (int c : L) {
    Trick x = t; x.cards.push_back(c); x.by.push_back(seat);
    if (g.trickWinner(x) == seat) win.push_back(c);
  }
  if (g.side(w) == g.side(seat)) {
    if (last || win.empty()) {
      int dump = -1;  // give points to the partner
      for (int c : L) if (!isTrump(c, T) && gameValue(c) && (dump < 0 || gameValue(c) > gameValue(dump))) dump = c;
      if (dump >= 0 && last) return dump;
    }
    return cheapest(L);
  }
  int pts = 0;
  for (int c : t.cards) pts += gameValue(c) + (scoring(g, c) ? 10 : 0);
  if (!win.empty() && (pts > 0 || last || t.cards.size() >= 2)) {
    if (last) return cheapest(win);
    return *std::max_element(win.begin(), win.end(), [&](int a, int b) { return power(a, T) < power(b, T); });
  }
  return cheapest(L);
}

// Points of each side for the hand as the game would score it.
std::vector<int> deltas(const Game& g) {
  std::vector<int> pts;
  g.score(pts, nullptr);
  if (g.maker >= 0 && g.R.b(F_BIDDING) && g.high > 0) {
    int ms = g.side(g.maker);
    if (pts[ms] < g.high) pts[ms] = -g.high * (g.R.is(F_SET_PENALTY, "mttb") ? 2 : 1);
    else if (g.R.is(F_BID_ONLY, "bo")) pts[ms] = g.high;
  }
  return pts;
}
int utility(const Game& g, int seat) {
  std::vector<int> d = deltas(g);
  int me = g.side(seat), other = -1000;
  for (int i = 0; i < (int)d.size(); i++) if (i != me) other = std::max(other, d[i]);
  return d[me] * 2 - other;
}
void playOut(Game& g) {
  int guard = 0;
  while (g.inPlay() && guard++ < 200) g.play(g.toAct, policy(g, g.toAct));
}

// What the payload tells: rules-free parts of the player's view.
struct View {
  int dealer = 0, seat = 0, maker = -1, bid = 0, trump = -1, stock = 0;
  int counts[4] = {0, 0, 0, 0};
  bool broken = false, mayClaim = false;
  int claimer = -1;
  std::string action;
  Cards hand, shown;
  std::vector<std::string> bids, choices, calls;
  std::vector<Trick> tricks;
};

bool readView(const std::string& payload, View& v) {
  std::vector<std::string> p = split(payload, ';');
  if (p.size() < 11) return false;
  v.dealer = atoi(p[0].c_str()) & 3;
  v.seat = atoi(p[10].c_str()) & 3;
  std::vector<std::string> he = split(p[1], '/');
  std::vector<std::string> cl = split(he[0], ',');
  if ((int)cl.size() > v.seat) parseCards(cl[v.seat], v.hand);
  for (int s = 0; s < (int)cl.size() && s < 4; s++)
    if (s != v.seat && !cl[s].empty()) { v.claimer = s; parseCards(cl[s], v.shown); }
  for (auto& b : split(p[3], ' ')) if (!b.empty()) v.bids.push_back(b);
  for (auto& b : split(p[2], ' ')) if (!b.empty()) v.calls.push_back(b);
  for (auto& b : split(p[4], ' ')) if (!b.empty()) v.choices.push_back(b);
  std::vector<std::string> ct = split(p[5], ' ');
  if (ct.size() >= 2 && ct[0].size() == 1 && strchr("NESW", ct[0][0])) {
    v.maker = (int)(strchr("NESW", ct[0][0]) - "NESW");
    if (ct.size() == 3) v.bid = atoi(ct[1].c_str());
    const char* t = strchr("CDHS", ct.back()[0]);
    if (t && ct.back().size() == 1) v.trump = (int)(t - "CDHS");
  }
  std::vector<std::string> tm = split(p[7], ',');
  if (tm.size() >= 10) {
    for (int i = 0; i < 4; i++) v.counts[i] = atoi(tm[i].c_str());
    v.stock = atoi(tm[4].c_str());
    v.broken = tm[8] == "1";
    v.action = tm[9];
    v.mayClaim = tm.size() > 10 && tm[10] == "1";
  }
  if (!p[6].empty())
    for (auto& t : split(p[6], ',')) {
      std::vector<std::string> s = split(t, ':');
      if (s.size() < 2) continue;
      Trick k;
      k.leader = atoi(s[1].c_str()) & 3;
      if (s.size() > 2)
        for (auto& c : split(s[2], ' ')) {
          int x = parseCard(c);
          if (x >= 0) { k.by.push_back((k.leader + (int)k.cards.size()) % 4); k.cards.push_back(x); }
        }
      if (s.size() > 3 && !s[3].empty()) k.winner = atoi(s[3].c_str());
      v.tricks.push_back(k);
    }
  return true;
}

// A game in the play phase built from the view, other hands filled from the unknown cards.
bool buildPlay(const Rules& R, const View& v, Rng& rng, Game& g) {
  g = Game();
  g.R = R; g.T = trumpFor(R, v.trump); g.maker = v.maker; g.high = v.bid; g.dealer = v.dealer;
  g.action = "playPlayTrick"; g.toAct = v.seat; g.sim = true;
  for (int& c : g.holder) c = -1;
  Cards seen = v.hand;
  bool voidIn[4][5] = {};
  for (size_t i = 0; i < v.tricks.size(); i++) {
    Trick t = v.tricks[i];
    int ls = t.cards.empty() ? -1 : effSuit(t.cards[0], g.T);
    for (size_t j = 0; j < t.cards.size(); j++) {
      int c = t.cards[j], s = t.by[j];
      seen.push_back(c); g.holder[c] = s;
      int es = effSuit(c, g.T);
      if (j && es != ls && (es != g.T.suit || ls == g.T.suit)) voidIn[s][ls] = true;
    }
    bool complete = i + 1 < v.tricks.size() || t.winner >= 0;
    if (complete) {
      int w = t.winner >= 0 ? t.winner : g.trickWinner(t);
      t.winner = w;
      g.captured[w].insert(g.captured[w].end(), t.cards.begin(), t.cards.end());
      g.tricksWon[w]++;
    }
    g.tricks.push_back(t);
  }
  int n = 0;
  for (int s = 0; s < 4; s++) n += v.counts[s] > 0;
  if (g.tricks.empty() || g.tricks.back().winner >= 0) {
    Trick t; t.leader = v.seat; t.need = n;
    g.tricks.push_back(t);
  } else {
    g.tricks.back().need = (int)g.tricks.back().cards.size() + n;
  }
  if (g.tricks.back().need < (int)g.tricks.back().cards.size() + 1) g.tricks.back().need = (int)g.tricks.back().cards.size() + 1;
  Cards pool;
  for (int c : fullDeck(R)) if (!has(seen, c)) pool.push_back(c);
  for (int i = (int)pool.size() - 1; i > 0; i--) std::swap(pool[i], pool[rng.below(i + 1)]);
  g.hands[v.seat] = v.hand;
  for (int c : v.hand) g.holder[c] = v.seat;
  int need[4];
  for (int s = 0; s < 4; s++) need[s] = s == v.seat ? 0 : v.counts[s];
  Cards rest;
  for (int c : pool) {
    int opts[4], k = 0;
    for (int s = 0; s < 4; s++) if (need[s] > 0 && !voidIn[s][effSuit(c, g.T)]) opts[k++] = s;
    if (!k) { rest.push_back(c); continue; }
    int s = opts[rng.below(k)];
    g.hands[s].push_back(c); g.holder[c] = s; need[s]--;
  }
  for (int s = 0; s < 4; s++)
    while (need[s] > 0 && !rest.empty()) { g.hands[s].push_back(rest.back()); g.holder[rest.back()] = s; rest.pop_back(); need[s]--; }
  return true;
}

// Every card of h is a trump that no card outside h and the tricks can beat.
bool sureClaim(const Rules& R, const View& v, const Cards& h) {
  Trump T = trumpFor(R, v.trump);
  Cards seen = h;
  for (auto& t : v.tricks) seen.insert(seen.end(), t.cards.begin(), t.cards.end());
  for (int c : h) {
    if (!isTrump(c, T)) return false;
    for (int o : fullDeck(R))
      if (!has(seen, o) && isTrump(o, T) && power(o, T) >= power(c, T)) return false;
  }
  return !h.empty();
}

int samplesFor(int level) {
  static const int S[7] = {0, 0, 6, 12, 24, 48, 96};
  return S[std::max(0, std::min(6, level))];
}

// Expected points of the seat's side with this trump, the seat making the contract.
double estimate(const Rules& R, const View& v, int suit, int level, Rng& rng) {
  int n = std::max(3, samplesFor(level) / 2);
  double total = 0;
  Cards deck = fullDeck(R);
  Trump T = trumpFor(R, suit);
  for (int k = 0; k < n; k++) {
    Game g;
    g.R = R; g.T = T; g.maker = v.seat; g.high = 0; g.dealer = v.dealer; g.sim = true;
    for (int& c : g.holder) c = -1;
    Cards pool;
    for (int c : deck) if (!has(v.hand, c)) pool.push_back(c);
    for (int i = (int)pool.size() - 1; i > 0; i--) std::swap(pool[i], pool[rng.below(i + 1)]);
    size_t p = 0;
    for (int s = 0; s < 4; s++) {
      if (s == v.seat) g.hands[s] = v.hand;
      else for (size_t i = 0; i < v.hand.size() && p < pool.size(); i++) g.hands[s].push_back(pool[p++]);
      if (!R.is(F_DISCARD, "n") || g.hands[s].size() > 6) {  // keep the best, refill to 6
        Cards& h = g.hands[s];
        std::sort(h.begin(), h.end(), [&](int a, int b) { return keepValue(g, a) > keepValue(g, b); });
        Cards keep;
        for (int c : h) if (keep.size() < 6 && (isTrump(c, T) || rankOf(c) == 12)) keep.push_back(c);
        h = keep;
      }
    }
    for (int s = 0; s < 4; s++) while (g.hands[s].size() < 6 && p < pool.size()) g.hands[s].push_back(pool[p++]);
    for (int s = 0; s < 4; s++) for (int c : g.hands[s]) g.holder[c] = s;
    g.startPlay();
    playOut(g);
    std::vector<int> pts;
    g.score(pts, nullptr);
    total += pts[g.side(v.seat)];
  }
  return total / n;
}

std::string bidAnswer(const Rules& R, const View& v, int level, double aggr, Rng& rng) {
  if (v.bids.empty()) return "P";
  double best = -1;
  for (int s = 0; s < 4; s++) best = std::max(best, estimate(R, v, s, level, rng));
  if (level <= 1) best += rng.below(3) - 1;
  double target = best - 0.08 * maxBid(R) + (aggr - 0.5) * 2;  // estimates run high
  bool allPassed = !v.calls.empty();
  for (auto& c : v.calls) if (c != "P") allPassed = false;
  if (allPassed && v.seat == v.dealer) target += 1.5;  // rather play than throw the hand in
  std::string pick, lowest;
  for (auto& b : v.bids) {
    if (b == "P" || b == "MD") continue;
    if (lowest.empty()) lowest = b;
    if (atoi(b.c_str()) <= target + 1e-9) pick = b;
  }
  if (!pick.empty()) return pick;
  for (auto& b : v.bids) if (b == "MD" && level >= 2) return b;
  for (auto& b : v.bids) if (b == "P") return b;
  return lowest.empty() ? v.bids[0] : lowest;
}

std::string suitAnswer(const Rules& R, const View& v, int level, Rng& rng) {
  std::string best = "S";
  double bv = -1e9;
  std::vector<std::string> ch = v.choices;
  if (ch.empty()) ch = {"C", "D", "H", "S"};
  for (auto& c : ch) {
    const char* q = strchr("CDHS", c[0]);
    if (!q || c.size() != 1) continue;
    double e = estimate(R, v, (int)(q - "CDHS"), std::max(level, 2), rng);
    if (e > bv) { bv = e; best = c; }
  }
  return best;
}

// Best legal discard: a few built candidates, and every subset of a hand of up to 13 cards.
std::string discardAnswer(const Rules& R, const View& v, bool random, bool kitty, Rng& rng) {
  Game g;
  g.R = R; g.T = trumpFor(R, v.trump); g.maker = v.maker;
  g.action = kitty ? "kittyExchange" : v.action == "stockDiscardDiscard" ? v.action : "discardDiscard";
  g.hands[v.seat] = v.hand;
  Cards h = v.hand;
  int n = (int)h.size();
  bool refill = !kitty && g.action == "discardDiscard";
  // worst first: plain cards, then trumps that do not score, then scoring trumps
  std::sort(h.begin(), h.end(), [&](int a, int b) { return keepValue(g, a) < keepValue(g, b); });
  std::vector<Cards> cand;
  auto upTo6 = [&](Cards d) {  // add the worst remaining cards until 6 are left
    for (int c : h) if ((int)(n - d.size()) > 6 && !has(d, c)) d.push_back(c);
    return d;
  };
  Cards plain, plainNoAce;
  for (int c : h) if (!isTrump(c, g.T)) { plain.push_back(c); if (rankOf(c) != 12) plainNoAce.push_back(c); }
  cand.push_back(Cards(h.begin(), h.begin() + std::max(0, std::min(n, kitty ? 4 : n - 6))));
  cand.push_back(upTo6(plain));
  cand.push_back(upTo6(plainNoAce));
  cand.push_back(upTo6(Cards()));
  if (n <= 13)
    for (long m = 0; m < (1L << n); m++) {
      Cards d;
      for (int i = 0; i < n; i++) if ((m >> i) & 1) d.push_back(h[i]);
      cand.push_back(d);
    }
  long bestScore = -1000000;
  Cards best;
  std::vector<size_t> legal;
  for (size_t k = 0; k < cand.size(); k++) {
    const Cards& d = cand[k];
    if (!g.discardOk(v.seat, d)) continue;
    legal.push_back(k);
    long sc = 0;
    for (int c : h) if (!has(d, c)) sc += keepValue(g, c);
    if (refill) sc += (6 - std::min<long>(6, n - (long)d.size())) * 12;
    if (sc > bestScore) { bestScore = sc; best = d; }
  }
  if (legal.empty()) return "";
  if (random) best = cand[legal[rng.below((int)legal.size())]];
  return cardsText(best, g.T);
}

std::string playAnswer(const Rules& R, const View& v, int level, bool random, Rng& rng) {
  Game g;
  buildPlay(R, v, rng, g);
  Cards L = g.legalPlays(v.seat);
  if (L.empty()) return v.hand.empty() ? "" : cardText(v.hand[0], g.T);
  if (random) return cardText(L[rng.below((int)L.size())], g.T);
  // claim when every card held is a trump no unseen card can beat
  if (level >= 3 && R.b(F_CPU_CLAIM) && v.mayClaim && g.tricks.back().cards.empty() &&
      (g.tricks.size() > 1 || R.b(F_CPU_CLAIM_FIRST)) && v.hand.size() > 1 && sureClaim(R, v, v.hand))
    return "claim";
  if (L.size() == 1 || level <= 1) return cardText(L.size() == 1 ? L[0] : policy(g, v.seat), g.T);
  int n = samplesFor(level);
  std::vector<long> sum(L.size(), 0);
  for (int k = 0; k < n; k++) {
    Game base;
    buildPlay(R, v, rng, base);
    for (size_t i = 0; i < L.size(); i++) {
      Game x = base;
      x.play(v.seat, L[i]);
      playOut(x);
      sum[i] += utility(x, v.seat);
    }
  }
  size_t b = 0;
  for (size_t i = 1; i < L.size(); i++)
    if (sum[i] > sum[b] || (sum[i] == sum[b] && cost(g, L[i]) < cost(g, L[b]))) b = i;
  return cardText(L[b], g.T);
}

}  // namespace

std::string aiAnswer(const Rules& R, const std::string& strategy, const std::string& k,
                     const std::string& payload) {
  View v;
  bool ok = readView(payload, v);
  bool random = strategy == "r";
  int level = random ? 1 : std::max(1, std::min(6, atoi(strategy.c_str())));
  double aggr = 0.5;
  size_t dash = strategy.find('-');
  if (dash != std::string::npos) aggr = atof(strategy.c_str() + dash + 1);
  Rng rng{mix64(std::hash<std::string>()(payload) ^ (uint64_t)level)};
  if (k == "sh" || k == "su") return "n";
  if (k == "bex" || k == "ps") return "";
  if (!ok) return k == "bm" ? "P" : k == "bc" ? "S" : k == "cc" ? "reject" : "";
  if (k == "bm") {
    if (random) return v.bids.empty() ? "P" : v.bids[rng.below((int)v.bids.size())];
    return bidAnswer(R, v, level, aggr, rng);
  }
  if (k == "bc") {
    if (random && !v.choices.empty()) return v.choices[rng.below((int)v.choices.size())];
    return suitAnswer(R, v, level, rng);
  }
  if (k == "dm" || k == "km") return discardAnswer(R, v, random, k == "km", rng);
  if (k == "pm") return playAnswer(R, v, level, random, rng);
  if (k == "cc") {
    if (R.b(F_CPU_ACCEPT)) return "accept";
    if (v.claimer >= 0) return sureClaim(R, v, v.shown) ? "accept" : "reject";  // cards shown
    Trump T = trumpFor(R, v.trump);
    for (int c : v.hand) if (isTrump(c, T) || rankOf(c) == 12) return "reject";
    return "accept";
  }
  return "";
}
