#define N 8
int fir(int x);
