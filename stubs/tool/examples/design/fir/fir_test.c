#include <stdio.h>
#include "fir.h"

int main() {
  int i, out = 0;
  for (i = 0; i < 16; i++)
    out += fir(i);
  printf("%d\n", out);
  return out == 0;
}
