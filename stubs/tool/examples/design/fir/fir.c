#include "fir.h"

int fir(int x) {
  static int shift[N];
  int acc = 0, i;
  for (i = N - 1; i > 0; i--) {
    shift[i] = shift[i - 1];
    acc += shift[i] * i;
  }
  shift[0] = x;
  return acc + x;
}
