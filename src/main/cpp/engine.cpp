// Engine object: setup, moves with undo, save/load, the "prefix|payload" queries, and JNI.
//
// Setup argument (cg): "<option code>$<seed>$<first dealer seat>[$<allowed seats>]"
//   option code: any version ("" = the rules set by so, else the pa preset);
//   seed: a decimal number, or any other text (a deal-sequence id, hashed) - the deals of a
//   game depend only on it and on how many deals came before;
//   first dealer: 0..3 (default 0); allowed seats: the session state's third section
//   (default every seat, or both sides in a partnership game).
// Saved game (gts / lg): lines "PE1", the setup argument (with the option code played), then every
// applied move in order.
#include "engine.h"
#include <jni.h>
#include <algorithm>
#include <cstring>

static int gLastTrump = -1;  // trump of the latest game touched in this process (for cw|)

static std::vector<std::string> splitBy(const std::string& s, char c) {
  std::vector<std::string> v; std::string cur;
  for (char ch : s) { if (ch == c) { v.push_back(cur); cur.clear(); } else cur += ch; }
  v.push_back(cur);
  return v;
}

void engineSetRules(Engine& e, const std::string& code) {
  Rules r;
  if (parseRules(code, r)) { e.rules = r; e.hasRules = true; }
}
std::string engineRules(const Engine& e) {
  if (e.hasGame) return writeRules(e.g.R);
  if (e.hasRules) return writeRules(e.rules);
  Rules r; presetRules("pa", r);
  return writeRules(r);
}

bool engineSetup(Engine& e, const std::string& arg) {
  std::vector<std::string> p = splitBy(arg, '$');
  Rules r;
  if (!p[0].empty()) { if (!parseRules(p[0], r)) return false; }
  else if (e.hasRules) r = e.rules;
  else presetRules("pa", r);
  fixRules(r);  // a deal must fit the deck; go() then returns the rules played
  uint64_t seed = 0;
  std::string sd = p.size() > 1 ? p[1] : "";
  bool num = !sd.empty() && sd.size() < 20 && std::all_of(sd.begin(), sd.end(), ::isdigit);
  if (num) seed = strtoull(sd.c_str(), nullptr, 10);
  else for (char c : sd) seed = mix64(seed ^ (unsigned char)c);
  int dealer = p.size() > 2 && !p[2].empty() ? atoi(p[2].c_str()) & 3 : 0;
  std::string allowed = p.size() > 3 ? p[3] : r.b(F_PARTNERS) ? "0,1" : "0,1,2,3";
  e.g.setup(r, seed, dealer, allowed);
  e.hasGame = true;
  e.setupArg = writeRules(r) + arg.substr(p[0].size());  // the save holds the rules played
  e.hist.clear(); e.histMoves.clear(); e.log.clear();
  e.serial++;
  gLastTrump = -1;
  return true;
}

static void restore(Engine& e, size_t i) {
  if (i >= e.hist.size()) return;
  e.g = e.hist[i];
  e.hist.resize(i); e.histMoves.resize(i);
}

static bool undo(Engine& e, const std::string& m) {
  std::vector<std::string> p = splitBy(m, ':');
  if (p.size() != 3 || p[1].size() != 1 || p[1][0] < '0' || p[1][0] > '3') return false;
  Game& g = e.g;
  // a hand scored (and counted in the statistics) stays: the table rereads the scores only then
  if (g.action == "endHandStart" || g.action == "endGame") return false;
  size_t start = g.handStartMove;
  if (p[2] == "lt") {
    for (size_t i = e.hist.size(); i-- > start;) {
      std::vector<std::string> q = splitBy(e.histMoves[i], ':');
      if (q[0] != "gm" && q[1] == p[1]) { restore(e, i); return true; }
    }
    return false;
  }
  if (p[2] == "sh") { if (e.hist.size() < start) return false; restore(e, start); return true; }
  if (p[2] == "sp") {
    if (g.playStartMove < 0 || (size_t)g.playStartMove > e.hist.size()) return false;
    restore(e, g.playStartMove);
    return true;
  }
  if (p[2] == "skh") {
    e.hist.clear(); e.histMoves.clear();
    g.special.clear();
    g.dealer = (g.dealer + 1) % 4;
    g.deal();
    return true;
  }
  return false;
}

bool engineMove(Engine& e, const std::string& m) {
  if (!e.hasGame) return false;
  if (m.compare(0, 3, "um:") == 0) {
    if (!undo(e, m)) return false;
  } else {
    Game before = e.g;
    if (!e.g.apply(m)) return false;
    e.hist.push_back(before); e.histMoves.push_back(m);
    if (e.g.newHand) { e.hist.clear(); e.histMoves.clear(); e.g.handStartMove = 0; }  // undo stays in the hand
    if (e.g.newPlay) e.g.playStartMove = (int)e.hist.size();
  }
  e.log.push_back(m);
  e.serial++;
  gLastTrump = e.g.T.suit;
  return true;
}

std::string engineSave(const Engine& e) {
  if (!e.hasGame) return "";
  std::string s = "PE1\n" + e.setupArg;
  for (auto& m : e.log) s += "\n" + m;
  return s;
}

bool engineLoad(Engine& e, const std::string& text) {
  std::vector<std::string> l = splitBy(text, '\n');
  if (l.size() < 2 || l[0] != "PE1") return false;
  Engine n;
  n.rules = e.rules; n.hasRules = e.hasRules; n.strategy = e.strategy;
  if (!engineSetup(n, l[1])) return false;
  for (size_t i = 2; i < l.size(); i++) if (!l[i].empty() && !engineMove(n, l[i])) return false;
  long serial = e.serial + n.serial;
  e = n;
  e.serial = serial;
  return true;
}

std::string enginePlayerState(const Engine& e, int seat) {
  if (!e.hasGame) return "";
  return e.g.playerState(seat, e.serial, (int)e.hist.size() - e.g.handStartMove);
}
std::string engineSessionState(const Engine& e) { return e.hasGame ? e.g.sessionState() : ""; }

// cw|: sets the winner of a Trick2 text under the current rules.
static std::string trickWinnerText(const Engine& e, const std::string& t) {
  std::vector<std::string> s = splitBy(t, ':');
  if (s.size() < 2 || s[1].empty()) return t;
  int leader = atoi(s[1].c_str()) & 3;
  std::vector<std::string> txt = s.size() > 2 ? splitBy(s[2], ' ') : std::vector<std::string>();
  Cards cards;
  int trump = -1;
  for (auto& x : txt) {
    if (x.empty()) continue;
    int c = parseCard(x);
    if (c < 0) return t;
    cards.push_back(c);
    if (x[1] != 'J' && strchr("247Adei", x[0]))  // ranks only a trump card can have
      trump = (int)(strchr("CDHS", x[1]) - "CDHS");
  }
  if (cards.empty()) return t;
  if (trump < 0) trump = e.hasGame && e.g.T.suit >= 0 ? e.g.T.suit : gLastTrump;
  Rules r = e.hasGame ? e.g.R : e.rules;
  if (!e.hasGame && !e.hasRules) presetRules("pa", r);
  Trump T = trump >= 0 ? trumpFor(r, trump) : Trump();
  bool rev = s.size() > 4 && s[4] == "1";
  size_t b = 0;
  for (size_t i = 1; i < cards.size(); i++) {
    int c = cards[i], w = cards[b];
    if ((isTrump(c, T) && !isTrump(w, T)) ||
        (effSuit(c, T) == effSuit(w, T) && power(c, T) > power(w, T)))
      b = i;
  }
  int seat = rev ? (leader - (int)b + 4) % 4 : (leader + (int)b) % 4;
  std::string extra = s.size() > 3 ? s[3] : "";
  if (cards.size() == 4 && extra.empty()) extra = std::to_string(seat);
  std::string out = s[0] + ":" + s[1] + ":" + (s.size() > 2 ? s[2] : "") + ":" + extra + ":" +
                    (rev ? "1" : "") + ":" + std::to_string(seat);
  if (s.size() > 6 && s[6] == "1") out += ":1";
  return out;
}

static std::string countingCards(const std::string& payload) {
  std::vector<std::string> p = splitBy(payload, ';');
  Rules r;
  if (p.size() < 3 || !parseRules(p[0], r)) return "";
  std::vector<std::string> c = splitBy(p[1], ' ');
  int trump = c.size() >= 2 ? (int)std::string("CDHS").find(c.back()) : -1;
  Cards in, out;
  if (!parseCards(p[2], in)) return "";
  for (int x : in) {
    if (r.is(F_GAME_POINT, "t")) { if (trump >= 0 && x == trump * 13 + 8) out.push_back(x); }
    else if (!r.is(F_GAME_POINT, "n") && gameValue(x)) out.push_back(x);
  }
  return cardsText(out, Trump());
}

std::string engineQuery(Engine& e, const std::string& q) {
  size_t bar = q.find('|');
  std::string k = q.substr(0, bar), p = bar == std::string::npos ? "" : q.substr(bar + 1);
  Rules r;
  if (k == "opt") return presetRules(p, r) ? writeRules(r) : "";
  if (k == "uos") return parseRules(p, r) ? writeRules(r) : "";
  if (k == "maxb") return parseRules(p, r) ? std::to_string(maxBid(r)) : "";
  if (k == "val") { if (!parseRules(p, r)) return p; fixRules(r); return writeRules(r); }
  if (k == "encsfu") return parseRules(p, r) ? encodeShare(r) : "";
  if (k == "decsfu") return decodeShare(p, r) ? writeRules(r) : "";
  if (k == "gre") {
    size_t d = p.find('$');
    Rules a;
    if (d == std::string::npos || !parseRules(p.substr(0, d), a) || !parseRules(p.substr(d + 1), r)) return "f";
    return sameGameRules(a, r) ? "t" : "f";
  }
  if (k == "gdc") { int c = parseCard(p); return c < 0 ? p : naturalText(c); }
  if (k == "uac") return countingCards(p);
  if (k == "cw") return trickWinnerText(e, p);
  if (!e.hasRules && !e.hasGame) presetRules("pa", r); else r = e.hasRules ? e.rules : e.g.R;
  return aiAnswer(r, e.strategy, k, p);
}

// JNI ------------------------------------------------------------------------------------------
static std::string str(JNIEnv* env, jstring s) {
  if (!s) return "";
  const char* c = env->GetStringUTFChars(s, nullptr);
  std::string r = c ? c : "";
  if (c) env->ReleaseStringUTFChars(s, c);
  return r;
}
static Engine* E(jlong h) { return reinterpret_cast<Engine*>(h); }
#define JF(ret, name) extern "C" JNIEXPORT ret JNICALL Java_com_briteren_pitch_ai_PitchCppAiWrapper_##name

JF(jlong, i)(JNIEnv*, jobject) { return reinterpret_cast<jlong>(new Engine()); }
JF(void, d)(JNIEnv*, jobject, jlong h) { delete E(h); }
JF(void, so)(JNIEnv* env, jobject, jlong h, jstring s) { engineSetRules(*E(h), str(env, s)); }
JF(void, cp)(JNIEnv* env, jobject, jlong h, jstring s) { E(h)->strategy = str(env, s); }
JF(void, cg)(JNIEnv* env, jobject, jlong h, jstring s) { engineSetup(*E(h), str(env, s)); }
JF(void, lg)(JNIEnv* env, jobject, jlong h, jstring s) { engineLoad(*E(h), str(env, s)); }
JF(void, gmm)(JNIEnv* env, jobject, jlong h, jstring s) { engineMove(*E(h), str(env, s)); }
JF(jstring, x)(JNIEnv* env, jobject, jlong h, jstring s) {
  return env->NewStringUTF(engineQuery(*E(h), str(env, s)).c_str());
}
JF(jstring, go)(JNIEnv* env, jobject, jlong h) { return env->NewStringUTF(engineRules(*E(h)).c_str()); }
JF(jstring, gts)(JNIEnv* env, jobject, jlong h) { return env->NewStringUTF(engineSave(*E(h)).c_str()); }
JF(jstring, ggps)(JNIEnv* env, jobject, jlong h, jint seat) {
  return env->NewStringUTF(enginePlayerState(*E(h), seat).c_str());
}
JF(jstring, ggssi)(JNIEnv* env, jobject, jlong h) {
  return env->NewStringUTF(engineSessionState(*E(h)).c_str());
}
