int proc_a(int x);
int proc_b(int y);
int top(int a, int b) {
  int t = a;
  t = proc_a(t + b);
  t = proc_b(t);
  int s = 0;
  for (int i = 0; i < 10; i++)
    s += t * i;
  return s;
}
int proc_a(int x) {
  int y;
  y = x;
  return y + 1;
}
