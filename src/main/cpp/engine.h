// One engine object per JNI handle.
#pragma once
#include "game.h"

struct Engine {
  Rules rules;
  bool hasRules = false, hasGame = false;
  std::string strategy = "3", setupArg;
  Game g;
  std::vector<Game> hist;               // hist[i] = state before move i of this hand
  std::vector<std::string> histMoves, log;
  long serial = 0;
};

void engineSetRules(Engine& e, const std::string& code);
std::string engineRules(const Engine& e);
bool engineSetup(Engine& e, const std::string& arg);
bool engineMove(Engine& e, const std::string& move);
std::string engineSave(const Engine& e);
bool engineLoad(Engine& e, const std::string& text);
std::string enginePlayerState(const Engine& e, int seat);
std::string engineSessionState(const Engine& e);
std::string engineQuery(Engine& e, const std::string& q);
