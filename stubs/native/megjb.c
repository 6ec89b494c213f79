/* Stand-in for libmegjb, the MM billing SDK's native library: GameApp only loads it. */
