int sub(int x);

int top(int a, int b[8]) {
  int x = a;
  int s;
  s = x + 1;
  s = sub(s);
Loop1:
  for (int i = 0; i < 8; i++) {
    int p = b[i] * s;
    b[i] = p;
  }
  return s;
}
